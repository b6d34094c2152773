/*
 * Declares no members; it only implements the Serializable marker interface.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

public class ItemInviteMeRecored implements Serializable {
}
