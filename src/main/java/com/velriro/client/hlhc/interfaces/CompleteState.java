/*
 * Single callback that receives a completion state as an int.
 */
package com.velriro.client.hlhc.interfaces;

public interface CompleteState {
      public void completeState(int str);
}
