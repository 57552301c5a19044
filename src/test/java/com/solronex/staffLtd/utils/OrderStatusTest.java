/*
 * Checks the codes that JudgeWaimaiOrderStatus and JudgeRunOrderStatus return for pairs of string
 * inputs, with no Android or server setup.
 */
package com.solronex.staffLtd.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderStatusTest {

    @Test
    public void foodOrderSteps() {
        assertEquals(105, JudgeWaimaiOrderStatus.result("0", "1"));
        // Ready but already given to a courier: nothing to grab.
        assertEquals(108, JudgeWaimaiOrderStatus.result("1", "1"));
        assertEquals(106, JudgeWaimaiOrderStatus.result("1", "2"));
        assertEquals(107, JudgeWaimaiOrderStatus.result("1", "3"));
        assertEquals(108, JudgeWaimaiOrderStatus.result("1", "4"));
        // An unknown second value such as "-1" gives 108, the same code as the other cases with
        // nothing to do.
        assertEquals(108, JudgeWaimaiOrderStatus.result("0", "-1"));
    }

    @Test
    public void errandSteps() {
        assertEquals(105, JudgeRunOrderStatus.result("0", "song"));
        assertEquals(106, JudgeRunOrderStatus.result("1", "mai"));
        assertEquals(107, JudgeRunOrderStatus.result("2", "song"));
        // Statuses "3", "4" and "8" all give 110 whatever the second argument, and "-1" gives 111.
        assertEquals(110, JudgeRunOrderStatus.result("3", "song"));
        assertEquals(110, JudgeRunOrderStatus.result("4", "paidui"));
        assertEquals(110, JudgeRunOrderStatus.result("8", "mai"));
        assertEquals(111, JudgeRunOrderStatus.result("-1", "song"));
    }
}
