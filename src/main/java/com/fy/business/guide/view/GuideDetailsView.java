/*
 * Marker interface with no methods, so it adds no view callbacks.
 */
package com.fy.business.guide.view;

public interface GuideDetailsView {
}
