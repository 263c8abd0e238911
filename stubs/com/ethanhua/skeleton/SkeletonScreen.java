package com.ethanhua.skeleton;

/**
 * Stand-in for the Skeleton library (com.ethanhua:skeleton), not served: a skeleton that is
 * showing until hide() puts the real content back.
 */
public interface SkeletonScreen {

    void hide();
}
