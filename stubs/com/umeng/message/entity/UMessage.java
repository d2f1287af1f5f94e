// Stand-in for Umeng push, which can't be had here: a received push message.
package com.umeng.message.entity;

public class UMessage {
}
