/*
 * Dialog choice handler that turns the tapped index into a displayed name, looks that name up in a
 * map of live circle room items and posts the room id to the owning screen. kind picks the owner
 * type: 0 is WebViewActivity, 1 is WebViewActivityForEnterpriseLogout, and any other value is
 * WebViewFragment. Each calls postMessage with the id and null. names and map must agree, since
 * names[which] is used as the map key.
 */
package app.webview.callbacks;

import android.content.DialogInterface;

import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout;
import com.elrivan.bstage.browser.ui.webview.WebViewFragment;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;

import java.util.LinkedHashMap;

public final class DialogChoiceListener  implements DialogInterface.OnClickListener {
    /**
     * Keys are the strings shown in the dialog and values are LiveCirclesRoomDataItem. A name
     * missing from the map yields null, and the click is then ignored.
     */
    public final LinkedHashMap map;

    /**
     * owner must match kind, otherwise the cast in onClick throws ClassCastException.
     */
    public DialogChoiceListener(LinkedHashMap map, String[] strArr, Object obj, int i) {
        this.kind = i;
        this.map = map;
        this.names = strArr;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(this.kind) {
            case 0:
                LinkedHashMap identifier = this.map;
                WebViewActivity activity = (WebViewActivity) this.owner;
                String[] names = this.names;
                int i2 = i;
                int i3 = WebViewActivity.defaultIndex;

                // which indexes names directly, so it must lie between 0 and names.length - 1; for
                // example, tapping the second entry looks up names[1].
                LiveCirclesRoomDataItem roomDataResponseItem = (LiveCirclesRoomDataItem) identifier.get(names[i2]);
                if (roomDataResponseItem != null) {
                    activity.postMessage(roomDataResponseItem.getId(), null);
                }
                break;
            case 1:
                WebViewActivityForEnterpriseLogout logout = (WebViewActivityForEnterpriseLogout) this.owner;
                LinkedHashMap identifiers = this.map;
                int which = i;
                String[] circleNames = this.names;

                int index = WebViewActivityForEnterpriseLogout.defaultIndex;
                LiveCirclesRoomDataItem roomData = (LiveCirclesRoomDataItem) identifiers.get(circleNames[which]);
                if (roomData != null) {
                    logout.postMessage(roomData.getId(), null);
                }
                break;
            default:
                WebViewFragment fragment = (WebViewFragment) this.owner;
                LinkedHashMap map = this.map;
                int which2 = i;
                String[] fragmentNames = this.names;

                LiveCirclesRoomDataItem roomDataItem = (LiveCirclesRoomDataItem) map.get(fragmentNames[which2]);
                if (roomDataItem != null) {
                    fragment.postMessage(roomDataItem.getId(), null);
                }
                break;
        }
    }

    /**
     * The branches differ only in which owner type receives postMessage.
     */
    public final int kind;
    public final String[] names;
    public final Object owner;
}
