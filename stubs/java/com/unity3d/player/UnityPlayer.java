// Stands in for Unity's com.unity3d.player.UnityPlayer: no engine, a plain view that answers the app's messages.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.widget.FrameLayout;

import com.selnevel.unity.OKUnityNotificationReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Random;

public class UnityPlayer extends FrameLayout {

    private static WeakReference<UnityPlayer> current = new WeakReference<>(null);
    /** Avatar look: the loaded metadata at the bottom, one entry per randomize on top. */
    private static final ArrayDeque<String> avatar = new ArrayDeque<>();
    private static String savedAvatar;
    private static String childId;

    /**
     * lifecycleEvents is dropped, so its unloaded and quitted callbacks never run. Unity calls
     * them when the player unloads or quits.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        current = new WeakReference<>(this);
        avatar.clear();
        savedAvatar = null;
        childId = null;
    }

    /**
     * pause, resume and the other host calls below, destroy included, do nothing here. In Unity
     * they pass the activity's state on to the engine.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void newIntent(Intent intent) {
    }

    /** No game takes input here. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void destroy() {
    }

    /**
     * Reads an action the app sends ({"action", "callbackId", "activityParams", ...}) and answers
     * on the main looper as the engine would: load commands, avatar events, and a callback
     * (completed and success) when the action carries a callbackId.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // gameObject and methodName are ignored, and a message that is not JSON gets no answer.
        // Unity instead delivers the message string to that method of that scene object, and its
        // replies come from game scripts, not from this class.
        final JSONObject in;
        try {
            in = new JSONObject(message);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        final String action = in.optString("action");
        final String callbackId = in.isNull("callbackId") ? null : in.optString("callbackId");
        new Handler(Looper.getMainLooper()).post(() -> answer(action, callbackId, in.optJSONObject("activityParams")));
    }

    private static void answer(String action, String callbackId, JSONObject load) {
        boolean success = true;
        Object data = null;
        switch (action) {
            case "LoadActivity":
            case "LoadAvatar":
                avatar.clear();
                savedAvatar = load == null || load.isNull("avatarMetadata") ? null : load.optString("avatarMetadata");
                if (savedAvatar != null) avatar.push(savedAvatar);
                JSONObject child = load == null ? null : load.optJSONObject("currentChild");
                childId = child == null || child.isNull("id") ? null : child.optString("id");
                send("activityDidLoad", new JSONObject());
                send("moduleReady", params("success", true));
                // the celebration plays once, then the engine leaves it
                if (load != null && "avatarCelebrate".equals(load.optString("avatarMode"))) send("exit", params("destructiveExit", false));
                break;
            case "RandomizeAvatar":
                avatar.push(newAvatar());
                break;
            case "UndoAvatar":
                success = avatar.size() > (savedAvatar == null ? 0 : 1);
                if (success) avatar.pop();
                break;
            case "SaveAvatar":
                if (avatar.isEmpty()) avatar.push(newAvatar());
                savedAvatar = avatar.peek();
                send("avatarDidSave", params("metaData", savedAvatar, "childId", childId));
                break;
            case "Exit":
                send("exit", params("destructiveExit", avatar.peek() != null && !avatar.peek().equals(savedAvatar)));
                break;
            case "TakeScreenshot":
                data = screenshot();
                success = data != null;
                break;
            default:
                break;
        }
        if (callbackId != null) {
            send("callback", params("callbackId", callbackId, "completed", true, "success", success, "parameters", data));
        }
    }

    private static String newAvatar() {
        return params("variant", new Random().nextInt(Integer.MAX_VALUE)).toString();
    }

    /** Draws the player view into a PNG in the cache folder and gives its path, or null. */
    private static String screenshot() {
        UnityPlayer player = current.get();
        if (player == null) return null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, player.getWidth()), Math.max(1, player.getHeight()), Bitmap.Config.ARGB_8888);
            player.draw(new Canvas(bitmap));
            File file = new File(player.getContext().getCacheDir(), "unity_screenshot_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject params(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** Hands {"action": command, "parameters": ...} to the app's receiver, as the engine's plugin does. */
    private static void send(String command, JSONObject parameters) {
        OKUnityNotificationReceiver receiver = OKUnityNotificationReceiver.instance;
        if (receiver == null) return;
        try {
            Method m = OKUnityNotificationReceiver.class.getDeclaredMethod("sendNotificationToNativeHost", String.class);
            m.setAccessible(true);
            m.invoke(receiver, params("action", command, "parameters", parameters).toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
