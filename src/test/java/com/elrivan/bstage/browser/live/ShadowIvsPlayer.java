package com.elrivan.bstage.browser.live;

import android.content.Context;
import com.amazonaws.ivs.player.Player;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's IVS player (its native engine does not load on the JVM): keeps what it is told to load. */
@Implements(className = "com.amazonaws.ivs.player.Player$Factory")
public class ShadowIvsPlayer {
    static final List<String> loaded = new ArrayList<>();

    @Implementation
    protected static Player create(Context context) {
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class}, (p, m, args) -> {
            if (m.getName().equals("load")) loaded.add(String.valueOf(args[0]));
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }
}
