// Stand-in for com.tencent.upload.task.data.FileInfo of Tencent's COS upload SDK (not served): what
// an upload answers with; the upload itself is the app's CosUploader.
package com.tencent.upload.task.data;

public class FileInfo {

    /** The uploaded file's URL. */
    public String url;
}
