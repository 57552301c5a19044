/*
 * Gson-filled voice note fields, all kept as the strings the server sends.
 */
package com.solronex.staffLtd.model;

/**
 * The customer's voice note on an errand order; voice_id "0" means none, voice is its URL.
 */
public class VoiceInfo {
    public String voice_id;
    public String voice_time;
    public String voice;
}
