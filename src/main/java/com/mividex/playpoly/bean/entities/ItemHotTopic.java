/*
 * Adds no members to ItemTopic, only the Serializable marker interface.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

public class ItemHotTopic extends ItemTopic implements Serializable {
}
