package com.solronex.staffLtd.activity;

/**
 * The route screen for BaseApplication.MAP = Api.GOOGLE. Like WaimaiLookPathActivity, whose plain
 * screen it shares, it stands in for a map whose SDK cannot be had here.
 */
public class WaimaiLookPathActivityGMS extends WaimaiLookPathActivity {
}
