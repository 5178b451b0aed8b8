// Stand-in for the auto-image-slider library's SliderAnimations (com.smarteist.autoimageslider),
// which is not served by the package registry. Only the constant the app uses
// (LandingPageActivity) is here; SliderView fades the new page in for it.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    FADETRANSFORMATION
}
