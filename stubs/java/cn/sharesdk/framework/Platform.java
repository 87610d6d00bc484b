package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (no registry serves it): the system share sheet stands for
 * every platform, so this carries nothing.
 */
public class Platform {
}
