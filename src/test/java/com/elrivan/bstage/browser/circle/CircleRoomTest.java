package com.elrivan.bstage.browser.circle;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elrivan.bstage.browser.AppDriver;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter;
import com.elrivan.bstage.browser.ui.circle.CircleFinishActivity;
import com.elrivan.bstage.browser.ui.model.ChatData;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;
import com.sendbird.android.message.UserMessage;
import com.sendbird.android.platform.SendbirdPlatform;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInData;
import stubs.server.StandInServers;

/** The circle room, entered from the stage's web page against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
// The start's phone: the room's chat list fills what the top bar and the star chat leave of the screen.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CircleRoomTest {
    private static StandInServers.Endpoints servers;
    private static StandInData data;
    private AppDriver driver;

    @BeforeClass public static void startServers() { servers = StandInServers.start(); servers.applySystemProperties(); data = servers.getData(); }
    @AfterClass public static void stopServers() { servers.stop(); }
    @Before public void setUp() { driver = new AppDriver(); }
    /** The room closes with its test: one left open would re-authenticate the shared chat client as its own user. */
    @After public void tearDown() {
        if (driver.top() instanceof CircleActivity) driver.top().finish();
        driver.settle().close();
    }

    /** The stage's page, signed in as userId, enters the room by its JS event. */
    private CircleActivity enterRoom(String userId, String roomId) throws Exception {
        // The room's sync documents are read through the "secondary" Firebase app, made from hidden keys.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).stream().noneMatch(a -> a.getName().equals("secondary"))) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder().setProjectId("standin").setApplicationId("1:1:android:1").setApiKey("standin").build(), "secondary");
        }
        StandInData.User u = data.getUsers().get(userId);
        String stage = "{\"color\":{\"brandColor\":[{\"mode\":\"light\",\"value\":\"#3355ff\"}]},\"stageInfo\":{\"stageId\":\"aurora\",\"bid\":\"b1\",\"sessionId\":\"s1\"},"
            + "\"user\":{\"id\":\"" + userId + "\",\"nickname\":\"" + u.getNickname() + "\",\"language\":\"en\",\"type\":\"" + u.getType() + "\",\"authenticates\":[],\"privileges\":[]}}";
        driver.installedFromStore().launch();
        driver.open("bstage://browser?stageId=aurora&url=" + URLEncoder.encode(servers.getStages().get("aurora"), "UTF-8"));
        WebViewActivity web = (WebViewActivity) driver.top();
        web.webAppInterface.setAuthToken(new Gson().toJson(data.tokens(userId)));
        web.webAppInterface.setStageInfo(stage);
        driver.settle();
        web.webAppInterface.enterCircle("{\"id\":\"" + roomId + "\"}");
        driver.settle();
        return (CircleActivity) driver.top();
    }

    /** A call to the stand-in's room endpoints as userId (what another phone does meanwhile). */
    private static String post(String path, String userId, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.getStages().get("aurora") + "/svc/live-streaming/mapi/v2/circle/rooms/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + data.tokens(userId).get("accessToken"));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes());
        return new String(c.getInputStream().readAllBytes());
    }

    /** The ask banner over the star chat. */
    private static View askBanner(CircleActivity room) {
        return room.findViewById(R.id.containerStarChat).findViewById(R.id.layoutAskFloating);
    }

    /** A view of the sheet (dialog) on top. */
    private View inSheet(String idName) {
        int id = driver.top().getResources().getIdentifier(idName, "id", driver.top().getPackageName());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        throw new AssertionError("no sheet shows @id/" + idName);
    }

    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The rows of the room's chat list, as its adapter draws them. */
    private static String chatRows(CircleActivity room) {
        RecyclerView list = room.findViewById(R.id.containerChat).findViewById(R.id.list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(h, i);
            sb.append(text(h.itemView));
        }
        return sb.toString();
    }

    @Test
    public void roomChat_sentMessageReachesServer_serverMessageShows() throws Exception {
        CircleActivity room = enterRoom("u1", "r1");
        String screen = driver.dump();
        assertTrue(screen, screen.contains("Friday talk") && screen.contains("Thanks for coming tonight."));
        driver.type("etChat", "Hello from Mina").tap("buttonChatSend");
        StandInData.Room r1 = data.getRooms().get("r1");
        data.getHub().send("r1", "MESSAGE", data.addChat(r1, data.getUsers().get("u2"), "Hi Mina!", "TEXT", null), null);
        driver.settle();
        assertTrue(r1.getMessages().toString(), r1.getMessages().toString().contains("Hello from Mina"));
        String rows = chatRows(room);
        assertTrue(rows, rows.contains("Hello from Mina") && rows.contains("Hi Mina!"));
    }

    /**
     * A room that chats on Sendbird: its channel's earlier messages, the fan's own and another phone's; the star chat keeps
     * the star's. His own message he deletes; the star's delete on her phone leaves his list at once; back from another
     * app, the room stays on Sendbird (no reconnect bar).
     */
    @Test
    public void sendbirdRoomChat_earlierSentAndPostedMessagesShow_starChatShowsTheStar_deletes() throws Exception {
        CircleActivity room = enterRoom("u2", "sb1");
        assertTrue(chatRows(room), chatRows(room).contains("Good morning, riders!\n") && chatRows(room).contains("Morning Aria!\n"));
        driver.type("etChat", "Hello from Jun").tap("buttonChatSend");
        UserMessage hi = data.sendbirdPost(data.getRooms().get("sb1"), data.getUsers().get("u1"), "Hi Jun!");
        driver.settle();
        String rows = chatRows(room);
        assertTrue(rows, rows.indexOf("Today we talk about the tour.") < rows.indexOf("Hello from Jun") && rows.indexOf("Hello from Jun") < rows.indexOf("Hi Jun!"));
        assertEquals(Boolean.TRUE, SendbirdPlatform.INSTANCE.withChannel("chat-sb1", c -> c.getMessages().stream().anyMatch(m -> m.getMessage().equals("Hello from Jun"))));
        String star = text(room.findViewById(R.id.containerStarChat));
        assertTrue(star, star.contains("Good morning, riders!\nToday we talk about the tour.\n") && !star.contains("Morning Aria!"));
        longPress(room, "Hello from Jun");
        driver.touch(inSheet("layoutSelect2")).touch(inSheet("buttonOk"));
        assertFalse(chatRows(room), chatRows(room).contains("Hello from Jun"));
        SendbirdPlatform.INSTANCE.deleteMessage("chat-sb1", "h1", hi.getMessageId());
        driver.settle();
        assertFalse(chatRows(room), chatRows(room).contains("Hi Jun!"));
        driver.home().backToApp();
        assertEquals(driver.dump(), View.GONE, room.findViewById(R.id.clReconnectProgress).getVisibility());
    }

    /** Mina edits her message in sb1 on her phone: its row on Jun's screen shows the new text. */
    @Test
    public void sendbirdRoomChat_messageEditedOnAnotherPhoneShowsItsNewText() throws Exception {
        enterRoom("u2", "sb1");
        long id = SendbirdPlatform.INSTANCE.withChannel("chat-sb1", c -> c.getMessages().stream().filter(m -> m.getMessage().equals("Morning Aria!")).findFirst().get().getMessageId());
        SendbirdPlatform.INSTANCE.updateMessage("chat-sb1", "u1", id, "Morning Aria, hello!");
        driver.settle();
        String screen = driver.dump();
        assertTrue(screen, screen.contains("Morning Aria, hello!") && !screen.contains("Morning Aria!"));
    }

    /** The page's sign-in goes with the room's requests: the host is the host, and her message is hers. */
    @Test
    public void hostEntersHerRoom_serverRecordsHerAsSender() throws Exception {
        CircleActivity room = enterRoom("h1", "r1");
        assertTrue(room.isHost());
        assertEquals(CircleActivity.UserType.Star, CircleActivity.getUserType());
        driver.type("etChat", "Thank you all!").tap("buttonChatSend");
        List<Map<String, Object>> messages = data.getRooms().get("r1").getMessages();
        Map<?, ?> last = messages.get(messages.size() - 1);
        assertEquals("Thank you all!", ((Map<?, ?>) last.get("message")).get("message"));
        assertEquals("h1", ((Map<?, ?>) last.get("actor")).get("userId"));
    }

    /** The rows of the open sheet, read from the parent of its row rowId, then the sheet closed. */
    private String rowsThenClose(String rowId) {
        String rows = text((View) inSheet(rowId).getParent());
        inSheet("buttonClose").performClick();
        driver.settle();
        return rows;
    }

    /** The rows of the room menu, which the top bar's title opens. */
    private String menuRows() {
        driver.tap("layoutTopInfo");
        return rowsThenClose("layoutSelect3");
    }

    /** The room menu: a fan's offers neither the theme nor going live; the host's offers both, going live asks its rotation. */
    @Test
    public void roomMenu_fanHasNoThemeNorGoLive_hostHasBoth() throws Exception {
        enterRoom("u2", "r1");
        assertEquals("Hide the bottom buttons\n", menuRows());
        driver.top().finish();
        CircleActivity room = enterRoom("h1", "r1");
        assertEquals("Refresh the screen\nTheme colour\nGo live\nHide the bottom buttons\n", menuRows());
        driver.tap("layoutTopInfo").touch(inSheet("layoutSelect2"));
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.containerTop).getChildFragmentManager().findFragmentByTag("dialog_video"));
    }

    /** The room menu open when the phone turns: the room stays, the menu closes and opens again. */
    @Test
    public void roomMenu_phoneTurns_menuOpensAgain() throws Exception {
        enterRoom("u2", "r1");
        driver.tap("layoutTopInfo").rotate();
        assertEquals("Hide the bottom buttons\n", menuRows());
    }

    /** A long press on the chat row showing text. */
    private void longPress(CircleActivity room, String text) {
        RecyclerView list = room.findViewById(R.id.containerChat).findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.textMessage);
            if (message != null && message.getText().toString().contains(text)) list.getChildAt(i).performLongClick();
        }
        driver.settle();
    }

    /** The rows of the message sheet that a long press on the chat row showing text opens. */
    private String sheetRows(CircleActivity room, String text) {
        longPress(room, text);
        return rowsThenClose("layoutSelect1");
    }

    /** A fan's sheet has the rows his callbacks handle: Copy and Report on another's message, Delete on his own. */
    @Test
    public void fanMessageSheet_othersMessage_copyAndReport_ownMessage_delete() throws Exception {
        StandInData.Room r6 = new StandInData.Room("r6", data.getCircles().get("101"), "Fan talk", "CHAT");
        data.getRooms().put("r6", r6);
        data.addChat(r6, data.getUsers().get("u1"), "Mina says hi", "TEXT", null);
        data.addChat(r6, data.getUsers().get("u2"), "Jun says hi", "TEXT", null);
        CircleActivity room = enterRoom("u2", "r6");
        assertEquals("Copy\nReport\n", sheetRows(room, "Mina says hi"));
        assertEquals("Copy\nDelete\n", sheetRows(room, "Jun says hi"));
    }

    /** 64 messages: the first page is #15-#64, oldest first; scrolling to its top loads #1-#14 once; a new message keeps them. */
    @Test
    public void roomChat_earlierPageLoadsOnceAndStays() throws Exception {
        StandInData.Room r7 = new StandInData.Room("r7", data.getCircles().get("101"), "Long talk", "CHAT");
        data.getRooms().put("r7", r7);
        for (int i = 1; i <= 64; i++) data.addChat(r7, data.getUsers().get("u1"), "#" + i, "TEXT", null);
        CircleActivity room = enterRoom("u2", "r7");
        RecyclerView list = room.findViewById(R.id.containerChat).findViewById(R.id.list);
        assertEquals(numbered(15, 64), messages(list));
        list.smoothScrollToPosition(0);
        driver.settle();
        assertEquals(numbered(1, 64), messages(list));
        data.getHub().send("r7", "MESSAGE", data.addChat(r7, data.getUsers().get("u1"), "#65", "TEXT", null), null);
        driver.settle();
        assertEquals(numbered(1, 65), messages(list));
    }

    private static String numbered(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i <= to; i++) sb.append('#').append(i).append(' ');
        return sb.toString();
    }

    /** The messages of the chat list in the adapter's order. */
    private static String messages(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (ChatData c : ((CircleChatAdapter) list.getAdapter()).getCurrentList()) sb.append(c.getBaseMessage() == null ? "-" : c.getBaseMessage().getMessage()).append(' ');
        return sb.toString();
    }

    @Test
    public void askAnything_hostStartsIt_answersAFanQuestion_closesIt() throws Exception {
        CircleActivity room = enterRoom("h1", "r1");
        driver.tap("buttonBottomPlus");
        driver.touch(inSheet("btnAsk"));
        ((EditText) inSheet("etTitle")).setText("Ask me about the tour");
        driver.touch(inSheet("buttonOk"));
        List<StandInData.Ask> asks = data.getRooms().get("r1").getAsks();
        assertEquals(1, asks.size());
        StandInData.Ask ask = asks.get(0);
        assertEquals("Ask me about the tour", ask.getTitle());
        assertEquals("5", ask.getMinutes());
        post("r1/ask-anything/" + ask.getId() + "/question", "u2", "{\"questionMessage\":\"When is the next show?\"}");
        // the banner opens the ask's question list; the question, its reply sheet
        driver.touch(askBanner(room));
        driver.touch(inSheet("gradientView"));
        driver.touch(inSheet("btnReply"));
        ((EditText) inSheet("etChat")).setText("In March!");
        driver.touch(inSheet("btnSend"));
        assertEquals("In March!", ask.getQuestions().get(0).get("answerMessage"));
        // the room shows the answer; the host closes the ask from it
        View card = room.findViewById(R.id.viewAskQuestionShare);
        assertEquals("When is the next show?\nIn March!\n", text(card));
        driver.touch(card.findViewById(R.id.btnClose));
        assertEquals("FINISHED", ask.getStatus());
    }

    @Test
    public void askAnything_fanSeesTheRunningAsk_sendsAQuestion() throws Exception {
        StandInData.Room r5 = new StandInData.Room("r5", data.getCircles().get("101"), "Q&A night", "CHAT");
        data.getRooms().put("r5", r5);
        post("r5/ask-anything/start", "h1", "{\"title\":\"Ask me anything\",\"questionTimeInMinutes\":\"5\"}");
        CircleActivity room = enterRoom("u1", "r5");
        // the banner counts the ask's time down, and opens its question sheet
        assertTrue(text(room.findViewById(R.id.containerStarChat)), text(room.findViewById(R.id.containerStarChat)).matches("(?s).*\\b0[45]:\\d\\d\n"));
        driver.touch(askBanner(room));
        driver.touch(inSheet("btnSend"));
        ((EditText) inSheet("etMessage")).setText("Which song is next?");
        driver.touch(inSheet("buttonOk"));
        assertEquals("Which song is next?", r5.getAsks().get(0).getQuestions().get(0).get("questionMessage"));
    }

    @Test
    public void finish_roomEnds_summaryShows() throws Exception {
        StandInData.Room r9 = new StandInData.Room("r9", data.getCircles().get("101"), "Late talk", "CHAT");
        data.getRooms().put("r9", r9);
        enterRoom("u1", "r9");
        r9.setStatus("FINISHED");
        r9.setFinishedAt(data.now());
        data.getHub().close(r9);
        driver.settle();
        assertTrue(driver.top() instanceof CircleFinishActivity);
        String screen = driver.dump();
        // a fan's summary: the fan's wording and the end date, not the host's duration and counts
        assertTrue(screen, screen.contains("The live with Aria has ended.") && screen.contains("text_finish_time_user") && !screen.contains("textDurationTime"));
    }
}
