/*
 * End-to-end tests of the TUT launchers: each fills a form, submits it and waits for the result
 * window, with Brain linked to stubs/Brain for the whole class. After each test, the loading
 * screen must close before all windows are disposed.
 */
import static Installer.TestSupport.click;
import static Installer.TestSupport.fill;
import static Installer.TestSupport.until;
import static Installer.TestSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Installer.LoadScreen;
import Installer.TestSupport;

class LauncherTest {

	@TempDir
	Path dir;

	@BeforeAll
	static void brain() throws Exception {
		TestSupport.linkBrain();
	}

	@AfterEach
	void close() throws Exception {
		until("the loading screen to close", () -> !LoadScreen.frame.isDisplayable());
		TestSupport.closeAll();
	}

	@Test
	void upToDateLauncherMakesTutFromBFile() throws Exception {
		Path b = Files.writeString(dir.resolve("lesson.b"), "step one\n");
		Choice.main(null);
		click(window("How do you want to make TUT?"), "Select .b File");
		Window form = window("SET FILE");
		// The fields here are the .b file, the destination and the package; a package of a single
		// space is rejected as blank.
		fill(form, b.toString(), dir.resolve("lesson.TUT").toString(), " ");
		click(form, "SUBMIT");
		window("All Fields are mandatory");

		fill(form, b.toString(), dir.resolve("lesson.TUT").toString(), "com.example");
		click(form, "SUBMIT");
		window("Completed");
		// The written TUT starts with a package line, followed by the .b file's text.
		assertEquals("package com.example\nstep one\n", Files.readString(dir.resolve("lesson.TUT")));
	}

	@Test
	void workspaceMakesOneTutOfItsBFiles() throws Exception {
		Files.writeString(dir.resolve("a.b"), "first\n");
		Files.writeString(dir.resolve("b.b"), "second\n");
		Path out = Files.createDirectory(dir.resolve("out"));
		new LaunchAutoTUT();
		LaunchAutoTUT.main(null);
		Window form = window("SET WORKSPACE");
		// LaunchAutoTUT's fields are filled in the order they were added: workspace, package,
		// destination. The destination here is a folder.
		fill(form, dir.toString(), "pkg", out.toString());
		click(form, "SUBMIT");
		window("Completed");
		// Expects one TUT named after the workspace folder, holding both .b files in name order
		// after the package line.
		assertEquals("package pkg\nfirst\nsecond\n", Files.readString(out.resolve(dir.getFileName() + ".TUT")));
	}

	@Test
	void writerWithLongStderrCompletes() throws Exception {
		Path brain = Path.of("Brain");
		// The script writes 20000 lines to stderr and one to stdout. Brain is pointed at the
		// script's folder, and the finally block restores the normal link.
		Path writer = Files.writeString(Files.createDirectory(dir.resolve("Brain")).resolve("writeTut.exe"),
				"#!/bin/sh\nyes warning | head -n 20000 >&2\necho wrote\n");
		writer.toFile().setExecutable(true);
		Files.delete(brain);
		Files.createSymbolicLink(brain, writer.getParent());
		try {
			LaunchAutoTUTFile.runPython("a.b", "a.TUT", "pkg");
			window("Completed\nwarning");
		} finally {
			Files.delete(brain);
			TestSupport.linkBrain();
		}
	}

	@Test
	void missingTargetEndsInError() throws Exception {
		LaunchAutoTUTFile.main(null);
		Window form = window("SET FILE");
		fill(form, dir.resolve("absent.b").toString(), dir.resolve("x.TUT").toString(), "pkg");
		click(form, "SUBMIT");
		window("Error, contact developer");
	}
}
