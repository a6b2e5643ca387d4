/*
 * Supplies FightNumberPresenter instances for dependency injection. get() and newInstance() each
 * build a new presenter, while create() returns one shared factory.
 */
package com.landavik.content.booking.dialog;

import dagger.internal.Factory;

public final class FlightNumberDialog_FightNumberPresenter_Factory implements Factory<FlightNumberDialog.FightNumberPresenter> {
  @Override
  public FlightNumberDialog.FightNumberPresenter get() {
    return newInstance();
  }

  public static FlightNumberDialog_FightNumberPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlightNumberDialog.FightNumberPresenter newInstance() {
    return new FlightNumberDialog.FightNumberPresenter();
  }

  /**
   * The holder class is loaded on the first create() call, which gives a lazily built single
   * factory without locking.
   */
  private static final class InstanceHolder {
    private static final FlightNumberDialog_FightNumberPresenter_Factory INSTANCE = new FlightNumberDialog_FightNumberPresenter_Factory();
  }
}
