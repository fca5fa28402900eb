/*
 * Holds the content of one UI message: a title resource id, a description, and up to two actions,
 * each paired with its button text. Setters return the same instance so calls can be chained, and
 * the getters only read the fields back.
 */
package ru.cytatix.ckey.sdk.v1;

/**
 * General purpose UI message class.
 */
final class __ui_Message {
  private CharSequence description;
  private Runnable primaryAction;
  private CharSequence primaryActionText;
  private Runnable secondaryAction;
  private CharSequence secondaryActionText;
  /**
   * A resource id rather than text. It stays 0, as set by the constructor, until setTitle is
   * called.
   */
  private int titleId;

  public __ui_Message() {
    titleId = 0;
  }

  public CharSequence getDescription() {
    return description;
  }

  public Runnable getPrimaryAction() {
    return primaryAction;
  }

  public CharSequence getPrimaryActionText() {
    return primaryActionText;
  }

  public Runnable getSecondaryAction() {
    return secondaryAction;
  }

  public CharSequence getSecondaryActionText() {
    return secondaryActionText;
  }

  public int getTitle() {
    return titleId;
  }

  /**
   * Text and runnable are replaced together, and either may be null.
   */
  public __ui_Message setAction(String actionText, Runnable action) {
    primaryActionText = actionText;
    primaryAction = action;
    return this;
  }

  public __ui_Message setDescription(String description) {
    this.description = description;
    return this;
  }

  public __ui_Message setSecondaryAction(String actionText, Runnable action) {
    secondaryActionText = actionText;
    secondaryAction = action;
    return this;
  }

  public __ui_Message setTitle(int titleId) {
    this.titleId = titleId;
    return this;
  }

  @Override
  public String toString() {
    // The runnables are left out, so only the title id, the description and the two action texts
    // appear.
    return "__ui_Message{" +
        "titleId=" + titleId +
        ", description=" + description +
        ", primaryActionText=" + primaryActionText +
        ", secondaryActionText=" + secondaryActionText +
        '}';
  }
}
