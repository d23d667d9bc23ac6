/*
 * Wraps an OpenRequest as a ZAppBlock transaction, and the protected no-argument constructor
 * leaves request null until setRequest runs.
 */
package com.cylanor.ctsu.open.node.framework;

import com.cylanor.ctsu.open.node.OpenRequest;

public class OpenTxBlock extends ZAppBlock {
	public OpenRequest request;
	protected OpenTxBlock() {}
	
	public OpenTxBlock(OpenRequest openReq) {
		request = openReq;
	}

	public OpenRequest getRequest() {
		return request;
	}

	public void setRequest(OpenRequest request) {
		this.request = request;
	}
}
