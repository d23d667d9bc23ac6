/*
 * Wraps another exception so calling code can rethrow it under its own message, keeping the
 * wrapped one in a private field that getCause returns. The message, message-list and stack-trace
 * methods each walk the getCause chain from this exception, adding each link's type and message or
 * trace. Each walk stops after the first link that is itself a ZException, since that link already
 * reports its own chain.
 */
package com.cylanor.ctsu.sso.framework;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 *
 *  ZException
 *  Wrapper class for java exceptions. Use when catching a java exception
 *  that you need to throw to the calling code.
 */
public class ZException extends Exception {
    /*
     * The original cause of the exception
     */
    private Throwable cause;

    /**
     * ZException with a default message
     */
    public ZException() {
        super("Error occurred in application.");
    }

    /**
     * ZException
     *
     * @param message String
     */
    public ZException(String message) {
        super(message);
    }

    /**
     * The cause goes only into this class's field, not Throwable's; the overridden getCause
     * returns it, so the chain walks below still find it.
     */
    public ZException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    /**
     * initCause
     *
     * @param  - cause Throwable
     * @return Throwable
     */
    public Throwable initCause(Throwable cause) {
        // Can be called any number of times, each call replacing the cause.
        this.cause = cause;
        return this;
    }

    /**
     * getOriginalMessage
     *
     * @params - none
     * @return String
     */
    public String getOriginalMessage() {
        // Bypasses the overridden getMessage, giving only the text passed to the constructor
        // without the prefix or any cause.
        return super.getMessage();
    }

    /**
     * Overriden getMessage to include nested exceptions
     *
     * @return String
     */
    public String getMessage() {
        // Example: new ZException("save failed", new IOException("disk full")) yields "Error: save
        // failed: Type: java.io.IOException" then a newline and " Message: disk full", after which
        // the IOException has no cause and the loop ends.
        String msg = "Error: " + super.getMessage();
        String msg2;
        Throwable parent = this;
        Throwable child;

        while ((child = parent.getCause()) != null) {
            msg2 = "Type: " + child.getClass().getName()
                    + "\n Message: " + child.getMessage();

            if (msg2 != null) {
                if (msg != null) {
                    msg += ": " + msg2;
                } else {
                    msg = msg2;
                }
            }

            // A nested ZException's getMessage has already appended its own chain, so going deeper
            // would repeat it.
            if (child instanceof ZException) {
                break;
            }

            parent = child;
        }

        return msg;
    }

    /**
     * Returns Strings in pairs, a type line then a message line, first for this exception and then
     * for each cause up to and including the first ZException, whose message line carries its full
     * prefixed chain.
     */
    public ArrayList getMessageArray() {
        ArrayList al = new ArrayList();
        String msg;
        String msg2;
        String error;
        String error2;
        Throwable parent = this;
        Throwable child;

        msg = "Exception Type: " + parent.getClass().getName();
        error = "Error Message: " + super.getMessage();
        al.add(msg);
        al.add(error);

        while ((child = parent.getCause()) != null) {
            msg2 = "Exception Type: " + child.getClass().getName();
            error2 = "Error Message: " + child.getMessage();

            if (msg2 != null) {
                if (msg != null) {
                    al.add(msg2);
                    al.add(error2);
                } else {
                    msg = msg2;
                }
            }

            if (child instanceof ZException) {
                break;
            }

            parent = child;
        }

        return al;
    }

    /**
     * printStackTrace
     *
     * @params - none
     */
    public void printStackTrace() {
        super.printStackTrace();
        Throwable parent = this;
        Throwable child;

        // Each cause prints its own full trace to standard error after a "Caused by: " label.
        while ((child = parent.getCause()) != null) {
            if (child == null) {
                continue;
            }

            System.err.print("Caused by: ");
            child.printStackTrace();

            if (child instanceof ZException) {
                break;
            }

            parent = child;
        }
    }

    /**
     * printStackTrace
     *
     * @params - s PrintStream
     */
    public void printStackTrace(PrintStream s) {
        // Same walk as the no-argument version, but every trace goes to the given stream; the
        // PrintWriter version below does the same.
        super.printStackTrace(s);
        Throwable parent = this;
        Throwable child;

        while ((child = parent.getCause()) != null) {
            if (child == null) {
                continue;
            }

            s.print("Caused by: ");
            child.printStackTrace(s);

            if (child instanceof ZException) {
                break;
            }

            parent = child;
        }
    }

    public void printStackTrace(PrintWriter w) {
        super.printStackTrace(w);
        Throwable parent = this;
        Throwable child;

        while ((child = parent.getCause()) != null) {
            if (child == null) {
                continue;
            }

            w.print("Caused by: ");
            child.printStackTrace(w);

            if (child instanceof ZException) {
                break;
            }

            parent = child;
        }
    }

    /**
     * Overrides Throwable's getCause so the walks above and any caller see the cause set by the
     * constructor or initCause.
     */
    public Throwable getCause() {
        return cause;
    }
}
