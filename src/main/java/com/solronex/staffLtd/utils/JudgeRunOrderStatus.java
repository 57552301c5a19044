/*
 * Pure mapping from the order_status string to a step code. type is not read, and null or unknown
 * statuses give 111.
 */
package com.solronex.staffLtd.utils;

/**
 * Maps an errand order to its step: 105 can be grabbed, 106 taken, 107 in service, 110 finished,
 * 111 anything else (cancelled).
 */
public class JudgeRunOrderStatus {

    public static int result(String order_status, String type) {
        if ("0".equals(order_status)) {
            return 105;
        } else if ("1".equals(order_status)) {
            return 106;
        } else if ("2".equals(order_status)) {
            return 107;
        } else if ("3".equals(order_status) || "4".equals(order_status) || "8".equals(order_status)) {
            return 110;
        }
        return 111;
    }
}
