/*
 * Empty interface with no methods, so implementing it requires no members.
 */
package com.elbelor.yunboat.view;

public interface AIAgentDetailsView {
}
