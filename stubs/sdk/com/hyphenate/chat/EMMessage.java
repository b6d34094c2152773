package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's chat message (the chat SDK is not served): only named as a type.
 */
public class EMMessage {
}
