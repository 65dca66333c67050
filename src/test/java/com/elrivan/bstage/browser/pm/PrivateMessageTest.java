package com.elrivan.bstage.browser.pm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BmfCheckBox;
import com.elrivan.bstage.browser.databinding.ActivityPMVODPlayerBinding;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageEmoticonTabRowBinding;
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortRowBinding;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBinding;
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBinding;
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment;
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortBottomSheet;
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageImagePickHandler;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity;
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment;
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme;
import com.elrivan.bstage.sdk.core.service.MediaPlayerService;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInData;
import stubs.server.StandInServers;

/** Private messages and the media preview of a PM image, from the stage page's bridge, as fan u1 and host h1. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {
    private static StandInServers.Endpoints servers;
    private AppDriver driver;

    @BeforeClass public static void startServers() { servers = StandInServers.start(); servers.applySystemProperties(); }
    @AfterClass public static void stopServers() { servers.stop(); }
    @Before public void setUp() { driver = new AppDriver(); }
    @After public void tearDown() { driver.close(); }

    /** The stage page signs [user] in and tells its stage info, then asks for the private room of [circleId]. */
    private void openRoom(String user, String stage, String circleId) throws Exception {
        String origin = servers.getStages().get(stage);
        driver.installedFromStore().launch().open("bstage://browser?stageId=" + stage + "&url=" + URLEncoder.encode(origin, "UTF-8"));
        WebViewActivity web = (WebViewActivity) driver.top();
        Map<String, String> t = servers.getData().tokens(user);
        StandInData.User u = servers.getData().getUsers().get(user);
        web.getWebAppInterface().setAuthToken("{\"accessToken\":\"" + t.get("accessToken") + "\",\"refreshToken\":\"" + t.get("refreshToken") + "\"}");
        web.getWebAppInterface().setStageInfo("{\"stageInfo\":{\"stageId\":\"" + stage + "\"},\"user\":{\"id\":\"" + user + "\",\"nickname\":\""
            + u.getNickname() + "\",\"language\":\"en\",\"type\":\"" + u.getType() + "\",\"authenticates\":[],\"privileges\":[]}}");
        driver.settle();
        web.getWebAppInterface().openPrivateMessage("{\"circleId\":\"" + circleId + "\",\"messageId\":\"\"}");
        driver.settle();
        assertTrue(driver.dump(), driver.top() instanceof PrivateMessageActivity);
    }

    /** The bound row of the message with [text] (or the first with an image), scrolled to. */
    private View row(String text) {
        RecyclerView list = (RecyclerView) driver.find("list");
        java.util.List<CirclePrivateMessageItem> items = ((PrivateMessageAdapter) list.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            CirclePrivateMessageItem m = items.get(i);
            if (text == null ? m.getImage() != null : text.equals(m.getMessage())) {
                list.scrollToPosition(i);
                driver.settle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no message " + text + " in " + items);
    }

    /** A view of the sheet (dialog) on top. */
    private static View inSheet(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        throw new AssertionError("no sheet with @id/" + idName);
    }

    private static Map<String, Object> last(String circleId) {
        List<Map<String, Object>> all = servers.getData().pmOf(circleId);
        return all.get(all.size() - 1);
    }

    private static String textOf(View row) {
        return String.valueOf(((TextView) row.findViewById(R.id.textMessage)).getText());
    }

    private static <T extends ViewDataBinding> T bindingIn(View v, Class<T> cls) {
        ViewDataBinding b = DataBindingUtil.getBinding(v);
        if (cls.isInstance(b)) return cls.cast(b);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = bindingIn(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The room shows the server's messages; a sent text reaches the server and shows; the host's answer comes in by polling; a reply thread opens. */
    @Test
    public void roomLoadsSendsAndOpensThread() throws Exception {
        StandInData data = servers.getData();
        String fanMessage = "Can't wait for the show!";
        JsonObject reply = new JsonObject();
        reply.addProperty("replyToMessageId", (String) data.pmOf("101").stream().filter(m -> fanMessage.equals(m.get("message"))).findFirst().get().get("id"));
        data.addPm("101", data.getUsers().get("h1"), "PRIVATE_MESSAGE_TEXT", "See you in the front row", null, reply);

        openRoom("u1", "aurora", "101");
        assertEquals("Rehearsal went well today.", textOf(row("Rehearsal went well today.")));

        driver.type("etChat", "Hello from the test").tap("buttonChatSend");
        Map<String, Object> sent = data.pmOf("101").get(data.pmOf("101").size() - 1);
        assertEquals("Hello from the test", sent.get("message"));
        assertEquals("u1", ((Map<?, ?>) sent.get("user")).get("id"));
        assertEquals("Hello from the test", textOf(row("Hello from the test")));
        data.addPm("101", data.getUsers().get("h1"), "PRIVATE_MESSAGE_TEXT", "Thanks, Mina!", null, null);
        driver.settle();
        assertEquals("Thanks, Mina!", textOf(row("Thanks, Mina!")));

        driver.touch(bindingIn(row(fanMessage), FragmentCircleHistoryThreadRowBinding.class).layoutContent);
        assertTrue(driver.top() instanceof PrivateMessageThreadActivity);
        assertTrue(driver.dump(), driver.dump().contains("See you in the front row"));
    }

    /** A message Jun sent is drawn in his own row, Aria's in an incoming one. */
    @Test
    public void ownMessageInOwnRow() throws Exception {
        servers.getData().addPm("101", servers.getData().getUsers().get("u2"), "PRIVATE_MESSAGE_TEXT", "Jun checking in from Daegu", null, null);
        openRoom("u2", "aurora", "101");
        assertNotNull(bindingIn(row("Jun checking in from Daegu"), FragmentCirclePrivateMyMessageRowBinding.class));
        assertNotNull(bindingIn(row("Rehearsal went well today."), FragmentCirclePrivateMessageRowBinding.class));
    }

    /** The first entry to a room (one no other case enters) shows the tips: each page's title in its title, its text below. */
    @Test
    public void firstEntryShowsTips() throws Exception {
        openRoom("u2", "harbor", "102");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.p00290), ((TextView) inSheet("tvTitle")).getText().toString());
        assertEquals(app.getString(R.string.p00291), ((TextView) inSheet("tvMessage")).getText().toString());
    }

    /** A tap on the room guide's top info closes the guide, as its OK does. */
    @Test
    public void guideClosesOnItsTopInfo() throws Exception {
        openRoom("u1", "aurora", "101");
        View topInfo = inSheet("layoutTopInfo");
        driver.touch(topInfo);
        assertFalse(topInfo.isAttachedToWindow());
    }

    /** The sticker panel opens from the input bar; a sticker picked there is sent as the fan's sticker. */
    @Test
    public void stickerFromPanelIsSent() throws Exception {
        openRoom("u1", "aurora", "101");
        driver.tap("buttonEmoticon");
        RecyclerView grid = (RecyclerView) driver.find("emoticonList");
        assertTrue(driver.dump(), grid.isShown());
        driver.touch(grid.findViewHolderForAdapterPosition(0).itemView).tap("buttonChatSend");
        assertEquals("PRIVATE_MESSAGE_EMOTICON", last("101").get("type"));
        assertEquals("s1-1", last("101").get("stickerItemId"));
    }

    /** In the sticker sort sheet a set hidden, then shown again from the emptied hidden tab, stays in the panel once the sheet closes. */
    @Test
    public void stickerSetShownAgainStaysShown() throws Exception {
        openRoom("u1", "aurora", "101");
        driver.tap("buttonEmoticon");
        PrivateMessageActivity pm = (PrivateMessageActivity) driver.top();
        RecyclerView tabs = pm.requireBinding().list;
        View more = tabs.findViewHolderForAdapterPosition(pm.getEmoticonTabAdapter().getItemCount() - 1).itemView;
        driver.touch(DataBindingUtil.<ActivityPrivateMessageEmoticonTabRowBinding>getBinding(more).layoutContent);
        EmoticonSortBottomSheet sheet = (EmoticonSortBottomSheet) pm.getSupportFragmentManager().findFragmentByTag("bs_emoticon");
        RecyclerView rows = sheet.binding.recyclerList;
        // hide "Hello" (row 1, under the notice), open the hidden tab and show it again
        driver.touch(DataBindingUtil.<BottomSheetEmoticonSortRowBinding>getBinding(rows.findViewHolderForAdapterPosition(1).itemView).textHidden);
        sheet.binding.textTab1.performClick();
        driver.settle().touch(DataBindingUtil.<BottomSheetEmoticonSortRowBinding>getBinding(rows.findViewHolderForAdapterPosition(0).itemView).textHidden);
        sheet.binding.textSubTitle.performClick();
        sheet.binding.buttonClose.performClick();
        driver.settle();
        List<String> shown = new ArrayList<>();
        for (CircleEmoticonTabAdapter.TabItem t : pm.getEmoticonTabAdapter().getItems()) if (t != null) shown.add(t.getId());
        assertEquals("[s1, s2]", shown.toString());
    }

    /** A tap on the host's image opens the media pager with the image; its download goes to the system downloads. */
    @Test
    public void imageOpensPreviewAndDownloads() throws Exception {
        openRoom("u1", "harbor", "102");
        row(null).findViewById(R.id.imgEmoticon).performClick();
        driver.settle();
        FullScreenBottomSheet sheet = (FullScreenBottomSheet) ((PrivateMessageActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("dsf");
        FragmentImagePreviewBinding page = bindingIn(sheet.getContentFragment().requireView(), FragmentImagePreviewBinding.class);
        assertNotNull(page.touchImage.getDrawable());

        page.frameSnack.performClick();
        driver.settle();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(((Map<?, ?>) servers.getData().pmOf("102").get(1).get("image")).get("path"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /** In a room that asks before a message to the star, a touch on the sheet's check that a scroll cancels leaves it unchecked. */
    @Test
    public void sendConfirmCheckStaysWhenItsTouchIsCancelled() throws Exception {
        servers.getData().getPmSendConfirmRooms().add("102");
        openRoom("u1", "harbor", "102");
        driver.type("etChat", "Are you there, Noel?").tap("buttonChatSend");
        BmfCheckBox check = (BmfCheckBox) inSheet("check");
        long t = SystemClock.uptimeMillis();
        check.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        check.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(check.isChecked());
    }

    /** The host's message is stored as hers: the room's requests say who asks. */
    @Test
    public void hostSendsAsHerself() throws Exception {
        openRoom("h1", "aurora", "101");
        driver.type("etChat", "Thank you all!").tap("buttonChatSend");
        assertEquals("Thank you all!", last("101").get("message"));
        assertEquals("h1", ((Map<?, ?>) last("101").get("user")).get("id"));
    }

    /** The host answers in a fan's thread: the reply goes to the thread's message. */
    @Test
    public void hostRepliesInThread() throws Exception {
        StandInData data = servers.getData();
        String parent = (String) data.pmOf("101").stream().filter(m -> "Can't wait for the show!".equals(m.get("message"))).findFirst().get().get("id");
        JsonObject reply = new JsonObject();
        reply.addProperty("replyToMessageId", parent);
        data.addPm("101", data.getUsers().get("h1"), "PRIVATE_MESSAGE_TEXT", "See you in the front row", null, reply);
        openRoom("h1", "aurora", "101");
        driver.touch(bindingIn(row("Can't wait for the show!"), FragmentCircleHistoryThreadRowBinding.class).layoutContent);
        driver.type("etChat", "Doors open at 7").tap("buttonChatSend");
        assertEquals("Doors open at 7", last("101").get("message"));
        assertEquals(parent, last("101").get("replyToMessageId"));
    }

    /** The host mutes a fan from the room's message menu: the server mutes that fan. */
    @Test
    public void hostMutesFan() throws Exception {
        StandInData data = servers.getData();
        data.addPm("101", data.getUsers().get("u2"), "PRIVATE_MESSAGE_TEXT", "Jun says hi", null, null);
        openRoom("h1", "aurora", "101");
        row("Jun says hi").performLongClick();
        driver.settle().tap("layoutSelect3").tap("buttonOk");
        assertTrue(data.getPmMutedUsers().contains("u2"));
    }

    /** The locker from the room menu: a tile picked in selection downloads to the system downloads. */
    @Test
    public void lockerSelectsAndDownloads() throws Exception {
        openRoom("u1", "harbor", "102");
        driver.tap("layoutTopInfo").touch(inSheet("layoutLocker"));
        RecyclerView tiles = (RecyclerView) inSheet("list");
        driver.touch(inSheet("buttonOther")).touch(tiles.findViewHolderForAdapterPosition(0).itemView).touch(inSheet("buttonDown"));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(((Map<?, ?>) servers.getData().pmOf("102").get(1).get("image")).get("path"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /** 60 photos in Noel's studio: the locker opens on the newest 50; scrolled to its end, it loads the 10 older ones. */
    @Test
    public void lockerScrolledToItsEndLoadsTheOlderPhotos() throws Exception {
        StandInData data = servers.getData();
        for (int i = 0; i < 60; i++) {
            data.addPm("105", data.getUsers().get("h2"), "PRIVATE_MESSAGE_IMAGE", null, Map.of("path", data.img("pm-photo"), "contentType", "image/png", "width", 64, "height", 64), null);
        }
        openRoom("u1", "dawn", "105");
        driver.tap("layoutTopInfo").touch(inSheet("layoutLocker"));
        RecyclerView tiles = (RecyclerView) inSheet("list");
        assertEquals(50, tiles.getAdapter().getItemCount());
        tiles.smoothScrollToPosition(49);
        driver.settle();
        assertEquals(60, tiles.getAdapter().getItemCount());
    }

    /** Jun picks colour 4 as his room's background: it is drawn at once, and again when he opens the room again. */
    @Test
    public void colourBackgroundPickedAndReopened() throws Exception {
        openRoom("u2", "aurora", "101");
        driver.tap("layoutTopInfo").touch(inSheet("layoutBackgroundSetting")).touch(inSheet("layoutColorSetting"));
        RecyclerView colours = (RecyclerView) inSheet("listColor");
        driver.touch(colours.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layoutContent)).touch(inSheet("buttonOk"));
        assertEquals(0xFFA0DDA6, ((ColorDrawable) driver.find("imgBackground").getBackground()).getColor());

        driver.back();
        ((WebViewActivity) driver.top()).getWebAppInterface().openPrivateMessage("{\"circleId\":\"101\",\"messageId\":\"\"}");
        driver.settle();
        assertTrue(driver.dump(), driver.top() instanceof PrivateMessageActivity);
        assertEquals(0xFFA0DDA6, ((ColorDrawable) driver.find("imgBackground").getBackground()).getColor());
    }

    /** Back on the room menu's colour page goes up one page, to the background page. */
    @Test
    public void backInRoomMenuGoesUpOnePage() throws Exception {
        openRoom("u2", "aurora", "101");
        driver.tap("layoutTopInfo").touch(inSheet("layoutBackgroundSetting")).touch(inSheet("layoutColorSetting"));
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.listColor) != null) sheet = d;
        sheet.onBackPressed();
        driver.settle();
        assertTrue(driver.dump(), inSheet("layoutColorSetting").isShown());
    }

    /** Jun's HEIC photo as his room's background goes up as a JPEG with that JPEG's Content-MD5, so storage keeps it. */
    @Test
    public void heicBackgroundIsUploadedAsJpeg() throws Exception {
        openRoom("u2", "aurora", "101");
        driver.tap("layoutTopInfo").touch(inSheet("layoutBackgroundSetting")).touch(inSheet("layoutImageSetting"));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.heic");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(photo.toPath())));
        MultiBottomSheetDialogFragment sheet = (MultiBottomSheetDialogFragment) ((PrivateMessageActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("bottom");
        // What the album page hands on once the photo is picked and cropped.
        ((SheetPmSelectBgFragment) sheet.currentFragment).getOnImageSelected().invoke(new OfflineRoomUserTheme("USER_IMAGE", "", "", "", false),
            new SheetPmSelectBgFragment.UploadFileData("image/heic", photo.length(), md5, photo.getName(), photo.getAbsolutePath(), 64, 48));
        driver.settle();
        driver.touch(inSheet("imgLeft")).touch(inSheet("buttonOk"));
        List<StandInData.Upload> uploads = new ArrayList<>(servers.getData().getUploads().values());
        assertEquals("image/jpeg", uploads.get(uploads.size() - 1).getContentType());
        assertNotNull(uploads.get(uploads.size() - 1).getBytes());
    }

    /** Jun's photo picked in the room and confirmed is put to the upload URL the server handed out, so storage keeps its bytes. */
    @Test
    public void pickedPhotoReachesStorage() throws Exception {
        openRoom("u2", "aurora", "101");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/photo.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // What the photo picker hands back once the photo is picked.
        new PrivateMessageImagePickHandler((PrivateMessageActivity) driver.top()).onActivityResult(Uri.fromFile(photo));
        driver.settle().touch(inSheet("buttonOk"));
        List<StandInData.Upload> uploads = new ArrayList<>(servers.getData().getUploads().values());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploads.get(uploads.size() - 1).getBytes());
    }

    /** A room's pop item opens the history of its live room. */
    @Test
    public void popItemOpensHistory() throws Exception {
        openRoom("u1", "aurora", "101");
        RecyclerView list = (RecyclerView) driver.find("list");
        List<CirclePrivateMessageItem> items = ((PrivateMessageAdapter) list.getAdapter()).getCurrentList();
        int pop = 0;
        while (!"PRIVATE_MESSAGE_POP_ITEM".equals(items.get(pop).getType())) pop++;
        list.scrollToPosition(pop);
        driver.settle().touch(list.findViewHolderForAdapterPosition(pop).itemView.findViewById(R.id.layoutPop));
        assertTrue(driver.top() instanceof PrivateHistoryActivity);
        RecyclerView history = (RecyclerView) driver.find("list");
        history.scrollToPosition(history.getAdapter().getItemCount() - 1);
        assertTrue(driver.dump(), driver.settle().dump().contains("See you next week."));
    }

    /** Jun opens the sticker store from the room's sticker panel; from its page 101 then 102 open their own rooms, and a room entry opens the room without a crash. */
    @Test
    public void stickerStoreOpensRooms() throws Exception {
        openRoom("u2", "aurora", "101");
        driver.tap("buttonEmoticon").touch(driver.find("iconEmoticonTabPlus"));
        WebAppInterface bridge = (WebAppInterface) shadowOf((WebView) inSheet("webView")).getJavascriptInterface(WebAppInterface.NAME);
        assertTrue("the store page has room in the sheet", inSheet("fragment").getHeight() > 0);
        assertEquals("the sheet keeps its toolbar", View.VISIBLE, inSheet("layoutToolbar").getVisibility());
        bridge.setStageInfo("{\"stageInfo\":{\"stageId\":\"aurora\"},\"user\":{\"id\":\"u2\",\"nickname\":\"Jun\"}}");
        for (String circleId : new String[] {"101", "102"}) {
            bridge.openPrivateMessage("{\"circleId\":\"" + circleId + "\",\"messageId\":\"\"}");
            driver.settle();
            assertEquals(driver.dump(), circleId, ((PrivateMessageActivity) driver.top()).getCircleId());
            driver.back();
        }
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        bridge.enterCircle("{\"id\":\"r1\"}");
        driver.settle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
        assertTrue(driver.dump(), driver.top() instanceof CircleActivity);
    }

    /** Jun's thread button, its row scrolled back into view (bound again on a row that showed none), is 48dp and opens the thread. */
    @Test
    public void threadButtonAfterScrollingBack() throws Exception {
        StandInData data = servers.getData();
        JsonObject reply = new JsonObject();
        reply.addProperty("replyToMessageId", (String) data.addPm("101", data.getUsers().get("u2"), "PRIVATE_MESSAGE_TEXT", "Jun's question", null, null).get("id"));
        data.addPm("101", data.getUsers().get("h1"), "PRIVATE_MESSAGE_TEXT", "Aria's answer", null, reply);
        for (int i = 0; i < 8; i++) data.addPm("101", data.getUsers().get("h1"), "PRIVATE_MESSAGE_TEXT", "Later news " + i, null, null);
        openRoom("u2", "aurora", "101");
        RecyclerView list = (RecyclerView) driver.find("list");
        int pos = 0;
        while (!"Jun's question".equals(((PrivateMessageAdapter) list.getAdapter()).getCurrentList().get(pos).getMessage())) pos++;
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(pos) == null; i++) { list.scrollBy(0, -60); driver.settle(); }
        View button = bindingIn(list.findViewHolderForAdapterPosition(pos).itemView, FragmentCircleHistoryThreadRowBinding.class).layoutContent;
        assertEquals(Math.round(48 * button.getResources().getDisplayMetrics().density), button.getHeight());
        driver.touch(button);
        assertTrue(driver.dump(), driver.top() instanceof PrivateMessageThreadActivity && driver.dump().contains("Aria's answer"));
    }

    /**
     * The first video opened from the room (a real clip of 0.8 s) plays when Play is tapped as it
     * stands on screen, once a tap on the video has brought the controls; Play pauses and plays again.
     */
    @Test
    public void firstVideoPlaysOnPlay() throws Exception {
        VideoUiPlayerView player = openFirstVideo().viewPlayer;
        View play = player.getDataBinding().playButton;
        for (boolean plays : new boolean[] {true, false, true}) {
            if (!play.isShown()) {
                // A tap on the video; the controls it brings hide 3 s later, so the looper runs past
                // the tap's wait alone, not the long settle().
                driver.press(player.getDataBinding().dimLeftButton);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertTrue(play.isShown());
            play.performClick();
            driver.settle();
            assertEquals(plays, player.getExoPlayer().getPlayWhenReady());
        }
    }

    /** A video that played and is closed lets the phone's media service go: its binding and its notification. */
    @Test
    public void closedVideoLetsTheMediaServiceGo() throws Exception {
        ActivityPMVODPlayerBinding page = openFirstVideo();
        if (!page.viewPlayer.getDataBinding().playButton.isShown()) {
            driver.press(page.viewPlayer.getDataBinding().dimLeftButton);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        page.viewPlayer.getDataBinding().playButton.performClick();
        driver.settle();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertNotNull(shadowOf(mediaService).getLastForegroundNotification());

        page.btnBack.performClick();
        driver.settle();

        assertTrue(driver.dump(), driver.top() instanceof PrivateMessageActivity);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(mediaService).isForegroundStopped());
        assertEquals(new ComponentName(app, MediaPlayerService.class), shadowOf(app).getNextStoppedService().getComponent());
        // Stopped and unbound, the service is destroyed, as on a phone.
        mediaService.onDestroy();
    }

    private MediaPlayerService mediaService;

    /** The first video of room 101 (a real clip of 0.8 s), opened from the room as u2. */
    private ActivityPMVODPlayerBinding openFirstVideo() throws Exception {
        StandInData data = servers.getData();
        StandInData.Upload clip = new StandInData.Upload("video/mp4");
        try (InputStream in = getClass().getResourceAsStream("clip.mp4")) {
            clip.setBytes(in.readAllBytes());
        }
        data.getUploads().put("clip", clip);
        JsonObject video = new JsonObject();
        video.addProperty("videoPath", data.getOrigin() + "/cdn/clip");
        data.addPm("101", data.getUsers().get("h1"), "PRIVATE_MESSAGE_VIDEO", null, null, video);
        // The phone's media service, which a playing player is handed to.
        Application app = RuntimeEnvironment.getApplication();
        mediaService = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), mediaService.onBind(null));
        openRoom("u2", "aurora", "101");
        RecyclerView list = (RecyclerView) driver.find("list");
        int pos = 0;
        while (!"PRIVATE_MESSAGE_VIDEO".equals(((PrivateMessageAdapter) list.getAdapter()).getCurrentList().get(pos).getType())) pos++;
        list.scrollToPosition(pos);
        driver.settle();
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.imgEmoticon).performClick();
        driver.settle();
        FullScreenBottomSheet sheet = (FullScreenBottomSheet) ((PrivateMessageActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("dsf");
        return bindingIn(sheet.getContentFragment().requireView(), ActivityPMVODPlayerBinding.class);
    }
}
