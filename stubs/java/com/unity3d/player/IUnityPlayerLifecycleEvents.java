// Stands in for Unity's com.unity3d.player.IUnityPlayerLifecycleEvents (the engine is not part of this build).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
