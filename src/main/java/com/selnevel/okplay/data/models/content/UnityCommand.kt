/*
 * Enumerates command names in lower camel case, covering loading, moments, downloads, playback,
 * sessions, avatars and games. Because valueOf matches the exact spelling, any text converted to a
 * constant must use the same case.
 */
package com.selnevel.okplay.data.models.content

enum class UnityCommand {
    activityLoaderReady,
    activityDidLoad,
    moduleReady,
    permissionRequired,
    showInfo,
    didSaveMoment,
    shareMoment,
    uploadMoment,
    saveMoment,
    previewMoment,
    exit,
    error,
    end,
    closed,
    start,
    downloadStatus,
    downloadComplete,
    downloadProgress,
    trackEvent,
    setConfig,
    cancelMoment,
    resetAudioSession,
    playbackProgress,
    callback,
    sessionRequest,
    tokenBalanceDidUpdate,
    invokeDeeplink,
    avatarDidDownload,
    avatarDidSave,
    avatarDidUpload,
    avatarThumbnailDidUpload,
    avatarDidUpdate,
    enterGame,
    exitGame
}
