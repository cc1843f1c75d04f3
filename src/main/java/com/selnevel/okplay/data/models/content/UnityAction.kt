/*
 * Enumerates named actions for activities, story chapters, sessions and avatars. Since valueOf and
 * name use the exact spelling, renaming a constant changes its text form.
 */
package com.selnevel.okplay.data.models.content

enum class UnityAction {
    ResumeActivity,
    PauseActivity,
    GetDownloadStatus,
    DownloadModules,
    BackToActivityLoader,
    SelectStoryChapter,
    QuickReloadStory,
    SetTimeScale,
    GetSessionResponse,
    UpdateSession,
    UpdateActivityParams,
    LoadActivity,
    LoadAvatar,
    SaveAvatar,
    RandomizeAvatar,
    UndoAvatar,
    Exit,
    TakeScreenshot
}
