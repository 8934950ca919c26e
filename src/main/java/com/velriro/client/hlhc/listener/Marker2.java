/*
 * An empty interface: implementing it adds only this type, with no methods to write.
 */
package com.velriro.client.hlhc.listener;

public interface Marker2 {
}
