/*
 * Pure mapping from the order_status and staff_id strings to a step code; unknown or null input
 * gives 108.
 */
package com.solronex.staffLtd.utils;

/**
 * Maps a food order to its step: 105 can be grabbed, 106 can start delivery, 107 can be marked
 * delivered, 108 has nothing left to do.
 */
public class JudgeWaimaiOrderStatus {

    public static int result(String staff_id, String order_status) {
        // Status 1 can be grabbed only while staff_id is "0"; with a staff already set it falls
        // through to 108.
        if ("1".equals(order_status) && "0".equals(staff_id)) {
            return 105;
        } else if ("2".equals(order_status)) {
            return 106;
        } else if ("3".equals(order_status)) {
            return 107;
        }
        return 108;
    }
}
