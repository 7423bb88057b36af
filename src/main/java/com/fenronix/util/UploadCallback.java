package com.fenronix.util;

import com.tencent.upload.task.data.FileInfo;

/**
 * Desc: CosUploader 上传成功的回调 (主线程); result.url 为文件地址
 */
public interface UploadCallback {
    void onUploadSuccess(FileInfo result);
}
