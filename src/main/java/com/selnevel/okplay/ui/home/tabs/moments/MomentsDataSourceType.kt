/*
 * Eight named kinds a moments data source can take.
 */
package com.selnevel.okplay.ui.home.tabs.moments

enum class MomentsDataSourceType {
    Watch,
    Explore,
    Shared,
    Moment,
    Public,
    Profile,
    Inbox,
    Video
}
