package com.belnotec.demo.gold.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnotec.demo.LogCapture;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoggerProxyTest {

	@Test
	public void logsEachCallAndReturnsTheTargetsResult() {
		LogCapture log = LogCapture.on(LoggerProxy.class);
		List<String> target = new ArrayList<String>();
		List<String> list = LoggerProxy.getInstance(List.class, target);
		assertTrue(list.add("bbb"));
		assertEquals("bbb", list.set(0, "111"));
		assertEquals("[111]", target.toString());
		assertEquals("[INFO >> List.add(bbb), INFO << true, INFO >> List.set(0,111), INFO << bbb]", log.lines.toString());
	}
}
