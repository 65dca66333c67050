/*
 * Writes screen, bid and user values into a SendProps record, choosing one of three value sets by
 * the branch number. Branches 0 and 1 write a screen id, the bid from info and the user id and
 * type; branch 1 also writes the body section. The default branch writes the add section, the add
 * screen id and the addBtn item with the user fields, but never sets a bid. No branch calls
 * addValue, so the record gets only these direct fields.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 무대 정보 트래킹
public final class StageInfoTracker implements Function1 {
    // invoke 에서 채울 로그 종류를 고르는 분기 번호
    public final int branch;
    /**
     * Supplies the bid and the user fields. If it is null, branches 0 and 1 write an empty bid,
     * and every branch skips the user fields.
     */
    public final WebStageInfo info;

    /**
     * The branch is stored unchecked: 0 and 1 have their own cases, and any other value uses the
     * default case.
     */
    public StageInfoTracker(WebStageInfo info, int i) {
        this.branch = i;
        this.info = info;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast and makes every guarded write a no-op; an argument of
        // another type throws ClassCastException.
        SendProps props = (SendProps) obj;
        switch (this.branch) {
            // Branch 0 writes only the popPc01Event screen id, with no section or item.
            case 0:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPc01Event());
                }

                WebStageInfo webStageInfo = info;
                String bid = null;
                String str = "";
                if (props != null) {
                    // A null info or stage info leaves bid null, which becomes an empty string, so
                    // the bid is always set when props exists.
                    WebStageInfo.StageInfo stageInfo = webStageInfo != null ? webStageInfo.getStageInfo() : null;
                    if (stageInfo != null) {
                        bid = stageInfo.getBid();
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    props.setBid_2(bid);
                }

                // User fields are written only when info and its user exist. A missing user leaves
                // them unset rather than empty.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (props != null) {
                            String id = user.getId();
                            if (id == null) {
                                id = "";
                            }
                            props.setUserId_2(id);
                        }

                        if (props != null) {
                            String type = user.getType();
                            if (type != null) {
                                str = type;
                            }
                            props.setUserType_2(str);
                        }
                    }
                }

                return Unit.INSTANCE;

            // Branch 1 adds the body section and the stage-change screen id to the same bid and
            // user handling as branch 0.
            case 1:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageChangeScreenId());
                }

                String bid2 = null;
                WebStageInfo webStageInfo2 = info;
                String str2 = "";
                if (props != null) {
                    WebStageInfo.StageInfo stageInfo2 = webStageInfo2 != null ? webStageInfo2.getStageInfo() : null;
                    if (stageInfo2 != null) {
                        bid2 = stageInfo2.getBid();
                    }
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    props.setBid_2(bid2);
                }

                if (webStageInfo2 != null) {
                    WebStageInfo.User user2 = webStageInfo2.getUser();
                    if (user2 != null) {
                        if (props != null) {
                            String id2 = user2.getId();
                            if (id2 == null) {
                                id2 = "";
                            }
                            props.setUserId_2(id2);
                        }

                        if (props != null) {
                            String type2 = user2.getType();
                            if (type2 != null) {
                                str2 = type2;
                            }
                            props.setUserType_2(str2);
                        }
                    }
                }

                return Unit.INSTANCE;

            // Every value other than 0 and 1 lands here; for example, branch 2 or -1 both log the
            // addBtn item.
            default:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.addSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.addScreenId());
                }
                if (props != null) {
                    props.setItem_2("addBtn");
                }

                // This branch never reads the stage info, so no bid is written to props.
                WebStageInfo webStageInfo3 = info;
                if (webStageInfo3 != null) {
                    WebStageInfo.User user3 = webStageInfo3.getUser();
                    if (user3 != null) {
                        if (props != null) {
                            String id3 = user3.getId();
                            if (id3 == null) {
                                id3 = "";
                            }
                            props.setUserId_2(id3);
                        }

                        if (props != null) {
                            String type3 = user3.getType();
                            // A null type becomes an empty string, the same result the str
                            // fallback gives in branches 0 and 1.
                            if (type3 == null) {
                                type3 = "";
                            }
                            props.setUserType_2(type3);

                        }
                    }
                }
                break;
        }
        // Reached only from the default case, which ends in break; the result is the same
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
