package com.ss.union.game.sdk.core.announcement.model;

/** Stand-in for the game SDK's announcement count; there are no announcements here. */
public class LGAnnouncementCountModel {
}
