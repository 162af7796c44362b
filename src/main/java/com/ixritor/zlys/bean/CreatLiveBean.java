/*
 * Result of a room-creation call: a success flag, a message and a nested room entity. Each field
 * is read-only here and stays null until it is populated from outside.
 */
package com.ixritor.zlys.bean;

public class CreatLiveBean {

    /**
     * The success flag is text rather than a boolean, so callers must compare strings.
     */
    private String is_success;
    private LiveRoomEntityBean liveRoomEntity;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public LiveRoomEntityBean getLiveRoomEntity() {
        return liveRoomEntity;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Nested holder for the created room's number and id, both null until set.
     */
    public static class LiveRoomEntityBean {

        private String roomNumber;
        private String id;

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getId() {
            return id;
        }
    }
}
