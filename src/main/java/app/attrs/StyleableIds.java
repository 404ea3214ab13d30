/*
 * Pairs integer arrays with index constants that name positions within them, one set for
 * LoadingImageView and one for SignInButton.
 */
package app.attrs;

public final class StyleableIds {
  private StyleableIds() {
  }

  public static final int[] LoadingImageView = {
      2130903236, 2130903566, 2130903567
  };

  /**
   * Indexes into LoadingImageView; for example, imageAspectRatio = 1 selects 2130903566.
   */
  public static final int LoadingImageView_circleCrop = 0;

  public static final int LoadingImageView_imageAspectRatio = 1;

  public static final int LoadingImageView_imageAspectRatioAdjust = 2;

  public static final int[] SignInButton = {
      2130903177, 2130903304, 2130903941
  };

  public static final int SignInButton_buttonSize = 0;

  public static final int SignInButton_colorScheme = 1;

  public static final int SignInButton_scopeUris = 2;
}
