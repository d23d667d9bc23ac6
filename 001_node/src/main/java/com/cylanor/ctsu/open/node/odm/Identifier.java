/*
 * Package-private base supplying oid and name, both empty by default, to subclasses.
 */
package com.cylanor.ctsu.open.node.odm;

abstract class Identifier {	
    public String oid = "";
    public String name = ""; 
}
