/*
 * Installs a content provider in place of MediaStore and writes real image files, so the photo
 * picker, album list, preview and evaluation screens run over actual image rows. The static
 * helpers are shared with other tests. media() must run first: it installs an empty provider and
 * clears AlbumLoader's cache and the shared PhotoSelection.selectedImages, which would otherwise
 * carry over between tests. The picker tests follow how ticks made before the visit, in the grid
 * and in the preview merge into that shared list, and how the four-photo limit holds. The
 * evaluation tests check that text is required, that photos can be added and deleted, and how the
 * server's acceptance or refusal is shown.
 */
package com.fenronix;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.fenronix.api.JsonParser;
import com.fenronix.model.UserInfo;
import com.fenronix.util.AlbumLoader;
import com.fenronix.views.activity.ImageTextEvaluationActivity;
import com.fenronix.views.activity.PhotoSelectedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking photos from albums and evaluating an order with photos; helpers of the other photo tests. */
public class PhotoPickTest extends StandInTestBase {

    /** The device's MediaStore (authority "media"): the image rows a test inserts, newest first; no thumbnails. */
    public static class Media extends ContentProvider {
        /**
         * Index i holds the file path of the image with id i + 1, so ids count up from 1 in
         * insertion order.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walking ids from the highest down returns the rows newest first: with three images
            // they come out 3, 2, 1. Any uri outside "/images/media", such as a thumbnail table,
            // yields an empty cursor.
            for (int id = paths.size(); id > 0 && uri.getPath().contains("/images/media"); id--) {
                // Three path segments, as in "external/images/media", ask for the whole table. A
                // longer uri names one image, which is matched by its trailing id.
                if (uri.getPathSegments().size() == 3 || uri.getLastPathSegment().equals("" + id)) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < row.length; c++) {
                        // Every projected column except _ID gets the file path. DATA, and any
                        // other column the loader asks for, therefore reads as the path.
                        row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? id : paths.get(id - 1);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The returned uri ends in the new list size, which is the id that query gives this
            // row.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An empty MediaStore and no photos read or picked before. */
    static void media() {
        // Registering a fresh provider under the authority "media" drops any rows an earlier test
        // inserted.
        Robolectric.setupContentProvider(Media.class, "media");
        AlbumLoader.clear();
        PhotoSelection.selectedImages.clear();
    }

    static String path(String album, String name) {
        // Each album is a subfolder of the public DCIM folder. The album list groups photos by
        // this folder, as the "Camera" and "Screenshots" names checked in chooseAlbum show.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album + "/" + name).getPath();
    }

    /** Writes a small PNG into the album's folder and adds it to MediaStore; returns its content Uri. */
    static Uri addImage(String album, String name) throws IOException {
        File file = new File(path(album, name));
        file.getParentFile().mkdirs();
        // A real 60×40 PNG is written, so code that opens or decodes the path finds an image
        // there.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // Inserting through the content resolver routes the row, by the authority of
        // EXTERNAL_CONTENT_URI, to the Media provider that media() registered.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The picker a screen started, where the user ticks the given rows of the first album and taps "finish". */
    static Activity pick(Activity caller, int... rows) throws Exception {
        Intent toPicker = nextStarted(caller);
        Activity picker = start(toPicker);
        // The picker loads its albums asynchronously; the grid having an adapter marks the load as
        // finished.
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.recycler)).getAdapter() != null);
        for (int i : rows) {
            click(row(picker.findViewById(R.id.recycler), i), R.id.cb_img);
        }
        click(picker, R.id.finish);
        // The picker's result code and intent are handed back to the caller, so the caller's
        // onActivityResult runs as it would after a real finish.
        shadowOf(caller).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** Logs in a seed user with everything the server holds of them. */
    static UserInfo fullUser(MyApplication app, String id) {
        UserInfo user = JsonParser.parseUser(call("user_update", "session_key", "sk-" + id, "operator_id", id));
        // The parsed user is also set on the application, so screens that read the logged-in user
        // see every field.
        app.setUserInfo(user);
        return user;
    }

    private ActivityController<PhotoSelectedActivity> picker() throws Exception {
        ActivityController<PhotoSelectedActivity> picker = Robolectric.buildActivity(PhotoSelectedActivity.class,
                new Intent(app(), PhotoSelectedActivity.class).putExtra("pos", 2)).setup();
        waitFor(() -> ((RecyclerView) picker.get().findViewById(R.id.recycler)).getAdapter() != null);
        return picker;
    }

    private static boolean ticked(RecyclerView grid, int row) {
        return ((CheckBox) row(grid, row).findViewById(R.id.cb_img)).isChecked();
    }

    /** Opens the preview of the grid's row, taps its tick and "finish", and comes back to the picker. */
    private static void tickInPreview(ActivityController<PhotoSelectedActivity> picker, int row) {
        click(row(picker.get().findViewById(R.id.recycler), row), R.id.img_skill_releative);
        Activity preview = start(nextStarted(picker.get()));
        // Pausing and stopping the picker while the preview is in front, then restarting it, runs
        // the lifecycle calls through which the grid has to pick up the change made in the
        // preview.
        picker.pause().stop();
        click(preview, R.id.cb_img);
        click(preview, R.id.finish);
        assertTrue(preview.isFinishing());
        picker.restart().resume();
    }

    /** Chooses the album at that row of the album list (all photos first, then each folder). */
    private static void chooseAlbum(Activity picker, int row) {
        click(picker, R.id.layout_photosele_album);
        Intent toAlbums = nextStarted(picker);
        Activity albums = start(toAlbums);
        RecyclerView list = albums.findViewById(R.id.recycler);
        // Row 0 is always all photos, followed by the folders: Screenshots at row 1 and Camera at
        // row 2.
        assertEquals("全部图片 Screenshots Camera",
                text(row(list, 0), R.id.tv_album) + " " + text(row(list, 1), R.id.tv_album) + " " + text(row(list, 2), R.id.tv_album));
        click(row(list, row), R.id.layout);
        assertTrue(albums.isFinishing());
        shadowOf(picker).receiveResult(toAlbums, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
    }

    @Test
    public void picksPhotosInTwoAlbumsAndInThePreviewAndAnEarlierPickCanBeUnpicked() throws Exception {
        media();
        for (String name : new String[]{"a", "b", "c"}) {
            addImage("Camera", name + ".png");
        }
        for (String name : new String[]{"d", "e", "f"}) {
            addImage("Screenshots", name + ".png");
        }
        // the picks of an earlier visit, as the evaluation screen hands them in
        PhotoSelection.selectedImages.addAll(Arrays.asList(path("Camera", "a.png"), path("Screenshots", "d.png")));
        ActivityController<PhotoSelectedActivity> controller = picker();
        Activity picker = controller.get();
        RecyclerView grid = picker.findViewById(R.id.recycler);
        // the first page is all photos, newest first (f e d c b a), the earlier picks ticked
        assertEquals("全部图片 >", text(picker, R.id.tv_photosele_album));
        assertEquals(6, count(picker));
        // In the order f e d c b a, row 2 is d and row 5 is a, both ticked from the earlier picks,
        // while row 4 (b) is not.
        assertTrue(ticked(grid, 2) && ticked(grid, 5) && !ticked(grid, 4));

        // a un-ticked in the preview, d in the grid: both hold, back from the preview and after album switches
        tickInPreview(controller, 5);
        assertFalse(ticked(grid, 5));
        // Row 2 is d, and tapping its box in the grid un-ticks it.
        click(row(grid, 2), R.id.cb_img);
        // Album row 2 is Camera, whose grid shows c b a. Its row 2 is a, which must still be
        // unticked after the preview change.
        chooseAlbum(picker, 2);
        assertEquals("Camera >", text(picker, R.id.tv_photosele_album));
        assertEquals(3, count(picker));
        assertFalse(ticked(grid, 2));
        // Row 1 (b) is ticked in the grid, then row 0 (c) in the preview.
        click(row(grid, 1), R.id.cb_img);
        tickInPreview(controller, 0);
        // Album row 1 is Screenshots, showing f e d, where row 2 is d, which must still be
        // unticked.
        chooseAlbum(picker, 1);
        assertEquals(3, count(picker));
        assertFalse(ticked(grid, 2));

        click(picker, R.id.finish);
        // Both earlier picks are gone and only the two new ones remain, in the order c, then b.
        assertEquals(Arrays.asList(path("Camera", "c.png"), path("Camera", "b.png")), PhotoSelection.selectedImages);
        // The caller receives result code 105 together with the "pos" it sent in.
        assertEquals(105, shadowOf(picker).getResultCode());
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("pos", -1));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void noMoreThanFourPhotos() throws Exception {
        media();
        for (int i = 1; i <= 5; i++) {
            addImage("Camera", i + ".png");
        }
        Activity picker = picker().get();
        RecyclerView grid = picker.findViewById(R.id.recycler);
        for (int i = 0; i < 5; i++) {
            click(row(grid, i), R.id.cb_img);
        }
        // The fifth tick is refused with the limit toast, its box stays unticked, and AlbumLoader
        // keeps four selected.
        waitForToast(picker.getString(R.string.tip_picture_max));
        assertFalse(((CheckBox) row(grid, 4).findViewById(R.id.cb_img)).isChecked());
        assertEquals(4, AlbumLoader.getSelectedImages().size());

        // the preview lets a fifth through; "finish" then keeps the screen open
        click(row(grid, 4), R.id.img_skill_releative);
        // Ticking in the preview is not held to the limit, so PhotoSelection ends up holding five
        // paths.
        click(start(nextStarted(picker)), R.id.cb_img);
        click(picker, R.id.finish);
        assertEquals(5, PhotoSelection.selectedImages.size());
        // With five selected, finish does not close the picker. Un-ticking row 0 brings the count
        // back to four, and finish then closes it.
        assertFalse(picker.isFinishing());
        click(row(grid, 0), R.id.cb_img);
        click(picker, R.id.finish);
        assertEquals(4, PhotoSelection.selectedImages.size());
        assertTrue(picker.isFinishing());
    }

    /** ImageTextEvaluationActivity as BoughtOrderActivity starts it for an order's "evaluate" button. */
    private Activity evaluate(String orderId, String content) throws Exception {
        login("1001");
        // The evaluation screen is started only with the order id, as the order's evaluate button
        // starts it.
        Activity screen = start(new Intent(app(), ImageTextEvaluationActivity.class).putExtra("id", orderId));
        type(screen, R.id.et_content, content);
        return screen;
    }

    @Test
    public void evaluatesAnOrderWithTextAndPhotos() throws Exception {
        media();
        addImage("Camera", "a.png");
        addImage("Camera", "b.png");
        addImage("Camera", "c.png");
        Activity screen = evaluate("5005", "");
        RecyclerView photos = screen.findViewById(R.id.recycler);
        click(screen, R.id.tv_finish);
        // Empty text is refused with a toast before any dialog appears.
        waitForToast("请输入文字");
        assertNull(ShadowDialog.getLatestDialog());

        click(row(photos, 0), R.id.img_skill_releative);
        // Tapping the first photo cell starts the picker. Three picks fill the grid to four cells:
        // the three photos and one more.
        pick(screen, 0, 1, 2);
        assertEquals(4, count(screen));
        // Deleting the first photo leaves three cells, two of them photos.
        click(row(photos, 0), R.id.img_delete);
        assertEquals(3, count(screen));

        type(screen, R.id.et_content, "做得很好吃");
        click(screen, R.id.tv_finish);
        waitForToast("评价成功");
        assertEquals(106, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        String product = call("product_detail", "product_id", "105");
        assertTrue(product, product.contains("做得很好吃"));
        // Splitting on "/files/Image" gives 3 parts, so the product's record now names two
        // uploaded images: the two photos left after the deletion.
        assertEquals(product, 3, product.split("/files/Image").length);
    }

    @Test
    public void theServersRefusalOfAnEvaluationIsShown() throws Exception {
        Activity screen = evaluate("5003", "没见到人");
        click(screen, R.id.tv_finish);
        // The server refuses an evaluation of order 5003. Its message shows as a toast and the
        // screen stays open for another try.
        waitForToast("该订单不能评价");
        assertFalse(screen.isFinishing());
    }
}
