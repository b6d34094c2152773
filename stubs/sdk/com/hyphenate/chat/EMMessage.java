// Stand-in for Hyphenate's chat message (the chat SDK is not served): only named as a type.
package com.hyphenate.chat;

public class EMMessage {
}
