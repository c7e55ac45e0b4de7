// Stands in for the obfuscated callback of the HTTP/image loader library: gets the exception
// (null on success) and the result, on the main thread.
package com.a.a.b;

public interface g {
	void a(Exception e, Object result);
}
