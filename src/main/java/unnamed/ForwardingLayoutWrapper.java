/*
 * Implements CameraInfoSource by passing every call, with the same arguments, to a wrapped
 * delegate and returning its result unchanged. Most methods are final. getRotation,
 * getImplementation, getImplementationType, measureWidth and isSupported are not, so a subclass
 * can override those while the others stay pass-through.
 */
package unnamed;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ForwardingLayoutWrapper implements CameraInfoSource {
  /**
   * Target of every call. It is set once in the constructor and never checked, so a null delegate
   * fails on the first forwarded call.
   */
  public final CameraInfoSource delegate;

  public ForwardingLayoutWrapper(CameraInfoSource delegate) {
    this.delegate = delegate;
  }

  @Override // unnamed.CameraInfoSource
  public final LiveData getLiveData() {
    return this.delegate.getLiveData();
  }

  @Override // unnamed.CameraInfoSource
  public final Set getSet() {
    return this.delegate.getSet();
  }

  @Override // unnamed.CameraInfoSource
  public final int getType() {
    return this.delegate.getType();
  }

  @Override // unnamed.CameraInfoSource
  public final void removeVariable(VariableId variableId) {
    this.delegate.removeVariable(variableId);
  }

  @Override // unnamed.CameraInfoSource
  public int getRotation() {
    return this.delegate.getRotation();
  }

  @Override // unnamed.CameraInfoSource
  public final Object getCharacteristics() {
    return this.delegate.getCharacteristics();
  }

  @Override // unnamed.CameraInfoSource
  public CameraInfoSource getImplementation() {
    return this.delegate.getImplementation();
  }

  @Override // unnamed.CameraInfoSource
  public final Quirks getQuirks() {
    return this.delegate.getQuirks();
  }

  @Override // unnamed.CameraInfoSource
  public final Set getSupportedKeys() {
    return this.delegate.getSupportedKeys();
  }

  @Override // unnamed.CameraInfoSource
  public final void addListener(Executor executor, StateListener listener) {
    this.delegate.addListener(executor, listener);
  }

  @Override // unnamed.CameraInfoSource
  public final String getId() {
    return this.delegate.getId();
  }

  @Override // unnamed.CameraInfoSource
  public String getImplementationType() {
    return this.delegate.getImplementationType();
  }

  @Override // unnamed.CameraInfoSource
  public int measureWidth(int desiredWidth) {
    return this.delegate.measureWidth(desiredWidth);
  }

  @Override // unnamed.CameraInfoSource
  public final Set getSupportedModes() {
    return this.delegate.getSupportedModes();
  }

  @Override // unnamed.CameraInfoSource
  public final Rect getSensorRect() {
    return this.delegate.getSensorRect();
  }

  @Override // unnamed.CameraInfoSource
  public final void applyState(MessagingWorkerState setter) {
    this.delegate.applyState(setter);
  }

  @Override // unnamed.CameraInfoSource
  public boolean isSupported() {
    return this.delegate.isSupported();
  }

  @Override // unnamed.CameraInfoSource
  public final List getByFamily(int family) {
    return this.delegate.getByFamily(family);
  }
}
