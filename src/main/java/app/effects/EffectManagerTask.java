package app.effects;

import com.fenriro.sdk.effect_player.Effect;
import com.fenriro.sdk.manager.FenriroSdkManager;

import java.util.concurrent.Callable;

/**
 * Action 0 passes the String argument to effectManager.load and returns its result. Any other action passes
 * the Effect argument to effectManager.unload and returns null.
 */
public final class EffectManagerTask implements Callable {
    public final int action;
    public final Object argument;
    public final FenriroSdkManager manager;

    public EffectManagerTask(FenriroSdkManager fenriroSdkManager, Object obj, int i) {
        this.action = i;
        this.manager = fenriroSdkManager;
        this.argument = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.action) {
            case 0:
                return this.manager.effectManager.load((String) this.argument);
            default:
                this.manager.effectManager.unload((Effect) this.argument);
                return null;
        }
    }
}
