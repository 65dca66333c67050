/*
 * Runnable that starts the body animation of a Balloon in two steps chosen by mode. Mode 0 only
 * posts a mode 1 copy to a handler on the main looper with zero delay, so the work runs later on
 * the main thread rather than inside the current call. Mode 1 picks an animation resource and
 * starts it on L.K. A custom resource in builder.I takes precedence. Otherwise the ordinal of
 * builder.H selects heartbeat, shake or fade, and for heartbeat and shake the ordinal of builder.n
 * picks the variant.
 */
package app.balloon;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elrivan.bstage.browser.R;
import com.skydoves.balloon.Balloon;

import kotlin.NoWhenBranchMatchedException;

public final class BalloonAnimationTask implements Runnable {

    public final int mode;
    public final Balloon balloon;

    public BalloonAnimationTask(Balloon balloon1, int MODE) {
        this.mode = MODE;
        this.balloon = balloon1;
    }

    @Override
    public final void run() {
        int modeValue = this.mode;
        switch (modeValue) {
            case 0: {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new BalloonAnimationTask(this.balloon, 1), 0);
                break;
            }
            default: {
                Balloon balloonInstance = this.balloon;
                Animation animation = null;
                Balloon.Builder builder = balloonInstance.K;
                int resource = builder.I;
                // Integer.MIN_VALUE marks builder.I as unset; any other value is treated as an
                // animation resource id and loaded directly in the final else branch.
                if (resource == Integer.MIN_VALUE) {
                    // H ordinal 1 gives heartbeat, 2 gives shake and 3 gives fade; ordinal 0 or
                    // any higher ordinal leaves animation null, so nothing is started.
                    int order = builder.H.ordinal();
                    if (order != 1) {
                        if (order != 2) {
                            if (order != 3) {
                                animation = null;
                            } else {
                                resource = R.anim.balloon_fade;
                                animation = AnimationUtils.loadAnimation(balloonInstance.e, resource);
                            }
                        } else {
                            // n ordinals 0 to 3 map to the top, bottom, right and left shake; any
                            // other ordinal throws Kotlin's NoWhenBranchMatchedException.
                            int order2 = builder.n.ordinal();
                            if (order2 != 0) {
                                if (order2 != 1) {
                                    if (order2 != 2) {
                                        if (order2 != 3) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        resource = R.anim.balloon_shake_left;
                                    } else {
                                        resource = R.anim.balloon_shake_right;
                                    }
                                } else {
                                    resource = R.anim.balloon_shake_bottom;
                                }
                            } else {
                                resource = R.anim.balloon_shake_top;
                            }
                            animation = AnimationUtils.loadAnimation(balloonInstance.e, resource);
                        }
                    } else {
                        Boolean heartbeat = builder.h;
                        // Auto-unboxing means builder.h must be non-null here or this throws
                        // NullPointerException. When true, the heartbeat direction follows n, as
                        // the shake does; when false, the centred heartbeat is used whatever n
                        // holds.
                        if (heartbeat) {
                            int order3 = builder.n.ordinal();
                            if (order3 != 0) {
                                if (order3 != 1) {
                                    if (order3 != 2) {
                                        if (order3 != 3) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        resource = R.anim.balloon_heartbeat_left;
                                    } else {
                                        resource = R.anim.balloon_heartbeat_right;
                                    }
                                } else {
                                    resource = R.anim.balloon_heartbeat_bottom;
                                }
                            } else {
                                resource = R.anim.balloon_heartbeat_top;
                            }
                        } else {
                            resource = R.anim.balloon_heartbeat_center;
                        }
                        animation = AnimationUtils.loadAnimation(balloonInstance.e, resource);
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(balloonInstance.e, resource);
                }
                // Null only when H selects no animation; loadAnimation throws
                // Resources.NotFoundException for a bad id rather than returning null.
                if (animation != null) {
                    balloonInstance.L.K.startAnimation(animation);
                }
            }
        }
    }
}
