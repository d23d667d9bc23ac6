package com.cylanor.ctsu.open.node.example;

import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.ctsu.open.node.framework.OpenTxBlock;
import com.cylanor.ctsu.open.node.framework.RandoNodeApp;
import com.cylanor.ctsu.open.node.framework.RegistrationCore;
import com.cylanor.ctsu.open.node.framework.ZAppBlock;

/**
 * An example group node, named in RandoNode.properties (GroupRandoNodePackage,
 * GroupRandoNodeApp). A group writes its own node in the same way.
 */
public class ExampleNode extends RandoNodeApp {

	public ExampleNode() {
	}

	@Override
	public boolean isAvailable(OpenTxBlock tx, OpenResponse openResponse) {
		openResponse.setResponseCode(ZAppBlock.READY);
		openResponse.setResponseText("Example node is ready");
		return true;
	}

	@Override
	public RegistrationCore getNewRegistration(OpenTxBlock tx, OpenRegistration openRegistration) {
		return new ExampleRegistration();
	}
}
