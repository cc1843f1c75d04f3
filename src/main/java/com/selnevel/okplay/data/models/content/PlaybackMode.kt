/*
 * Lists the playback modes, each tied to a fixed int value from 0 to 5.
 */
package com.selnevel.okplay.data.models.content

enum class PlaybackMode(val value: Int) {
    Play(0),
    Automation(1),
    Moment(2),
    Remix(3),
    Welcome(4),
    Avatar(5)
}
