/*
 * Supplies the sort key an item is grouped and ordered by.
 */
package com.velriro.client.hlhc.external.letterview;

/**
 * 城市字母索引
 */
public interface LetterData {

    String getSortKey();
}
