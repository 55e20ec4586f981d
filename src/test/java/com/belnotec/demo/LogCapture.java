/*
 * Log4j appender for tests. on attaches a new instance to a class's logger and returns it. From
 * then on, each event appends one line to the public lines list, which assertions compare as text.
 */
package com.belnotec.demo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Test appender that keeps "LEVEL message", followed by the simple name of a logged throwable, for
 * each event of the loggers it is added to.
 */
public class LogCapture extends AppenderSkeleton {

	public final List<String> lines = new ArrayList<String>();

	public static LogCapture on(Class<?> loggerClass) {
		LogCapture capture = new LogCapture();
		// Nothing in the shown code removes the appender, so each call adds another capturing
		// instance; only the returned instance's lines are read.
		Logger.getLogger(loggerClass).addAppender(capture);
		return capture;
	}

	@Override
	protected void append(LoggingEvent event) {
		// An event logged without a throwable leaves cause null, so the line ends right after the
		// message.
		Throwable cause = event.getThrowableInformation() == null ? null : event.getThrowableInformation().getThrowable();
		lines.add(event.getLevel() + " " + event.getRenderedMessage() + (cause == null ? "" : " " + cause.getClass().getSimpleName()));
	}

	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		// No layout is needed because append formats each line itself.
		return false;
	}
}
