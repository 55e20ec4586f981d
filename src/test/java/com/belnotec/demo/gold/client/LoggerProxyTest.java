/*
 * Checks that LoggerProxy puts a target behind an interface and logs two INFO lines per call.
 * Before the call it logs the interface's simple name and the arguments; afterwards it logs the
 * result. The target's checked exception must pass through unchanged.
 */
package com.belnotec.demo.gold.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnotec.demo.LogCapture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

public class LoggerProxyTest {

	@Test
	public void logsEachCallAndReturnsTheTargetsResult() {
		LogCapture log = LogCapture.on(LoggerProxy.class);
		List<String> target = new ArrayList<String>();
		// Calls reach target itself, so set changes target and returns the element it replaced,
		// "bbb".
		List<String> list = LoggerProxy.getInstance(List.class, target);
		assertTrue(list.add("bbb"));
		assertEquals("bbb", list.set(0, "111"));
		assertEquals("[111]", target.toString());
		// Arguments are joined with a comma and no space, and a no-argument call shows empty
		// parentheses.
		assertEquals("[INFO >> List.add(bbb), INFO << true, INFO >> List.set(0,111), INFO << bbb]", log.lines.toString());
	}

	@Test
	public void theTargetsExceptionReachesTheCaller() throws Exception {
		// Callable.call declares Exception, so the same IOException must reach the caller.
		Callable<String> callable = LoggerProxy.getInstance(Callable.class, () -> {
			throw new IOException("refused");
		});
		try {
			callable.call();
			fail();
		} catch (IOException e) {
			assertEquals("refused", e.getMessage());
		}
	}
}
