/*
 * Tests FileHelper on Excel sheets, uploads, downloads and folders; IreportByDatabaseHelper on
 * PDF, Excel and HTML output; and CookieHelper. Servlets supplies request and response objects,
 * and Servlets.Sent records what a response received: body, headers, cookies and redirect. Rows
 * serves as both the plain and the validating Excel callback, so each read test can inspect the
 * rows, the errors and whether complete was called.
 */
package com.garvanix.zapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvanix.Servlets;
import com.garvanix.commons.CookieHelper;
import com.garvanix.exception.FileException;
import com.garvanix.exception.IreportException;
import com.garvanix.file.FileBean;
import com.garvanix.file.excel.ExcelBean;
import com.garvanix.file.excel.readExcel.IExcel;
import com.garvanix.file.excel.readExcel.IExcelValidate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import javax.servlet.http.Cookie;

import jxl.Workbook;
import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileReportCookieTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FileHelper files = new FileHelper();

	/** A caller's row handler: keeps the rows, errors and whether complete ran. */
	static class Rows implements IExcel, IExcelValidate {
		List rows = new ArrayList();
		List errors = new ArrayList();
		boolean complete;
		Map checks;

		public void validate(int row, String[] cells) {
			// Records rows as "row:[cells]", matching the strings asserted in the read tests.
			rows.add(row + ":" + Arrays.asList(cells));
		}

		public void complete() {
			complete = true;
		}

		public void validateError(int row, int col, String error, String[] cells) {
			errors.add(row + "," + col);
		}

		public Map getValidateMap(int row) {
			// Returns the same check map for every row.
			return checks;
		}
	}

	/**
	 * Writes a sheet named first with a header row and two data rows, then returns its path.
	 */
	private String sheet() throws Exception {
		String path = new File(folder.getRoot(), "a.xls").getPath();
		ExcelBean excel = files.writeExcel(path, "first", false);
		excel.add(0, "name", "age", "mail");
		excel.add(1, "ann", "12", "ann@example.com");
		excel.add(2, "bob", "x1", "");
		excel.addRedList(Arrays.asList(new Object[] { new int[] { 2, 1 } }));
		excel.excute();
		return path;
	}

	@Test
	public void writeAndReadExcel() throws Exception {
		String path = sheet();
		// With append set to true, a second sheet is added to the existing workbook; the sheet
		// names show it placed before first.
		ExcelBean second = files.writeExcel(path, "second", true);
		second.add(0, "only");
		second.excute();
		Workbook workbook = Workbook.getWorkbook(new File(path));
		assertArrayEquals(new String[] { "second", "first" }, workbook.getSheetNames());
		workbook.close();

		Rows rows = new Rows();
		// Index 1 reads the sheet named first. The read below has no index and gets sheet 0, which
		// is now the sheet named second.
		files.readExcel(path, (IExcel) rows, 1).excute();
		assertEquals(Arrays.asList("0:[name, age, mail]", "1:[ann, 12, ann@example.com]", "2:[bob, x1, ]"), rows.rows);
		assertTrue(rows.complete);
		Rows first = new Rows();
		files.readExcel(path, (IExcel) first).excute();
		assertEquals(Arrays.asList("0:[only]"), first.rows);
	}

	@Test
	public void readExcelWithChecks() throws Exception {
		Rows rows = new Rows();
		rows.checks = new HashMap();
		// Checks are keyed by column index, and the names are given in mixed case.
		rows.checks.put(1, "num");
		rows.checks.put(2, "EMAIL");
		rows.checks.put(0, "NULL,USERNAME");
		// the header row fails NUM and EMAIL; bob fails NUM only
		files.readExcel(sheet(), (IExcelValidate) rows).excute();
		assertEquals(Arrays.asList("1:[ann, 12, ann@example.com]"), rows.rows);
		assertEquals(Arrays.asList("0,1", "0,2", "2,1"), rows.errors);
		assertTrue(rows.complete);
	}

	@Test
	public void uploadAndDownload() throws Exception {
		String boundary = "XyZ";
		// The multipart body holds a text field and a file part whose filename includes a Windows
		// path.
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nhi\r\n--" + boundary
				+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"C:\\docs\\report.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello upload\r\n--" + boundary + "--\r\n";
		File to = new File(folder.getRoot(), "up/in");
		FileBean bean = files.upLoadFile(to.getPath(), "saved", Servlets.request(new HashMap(), null,
				"multipart/form-data; boundary=" + boundary, body.getBytes("UTF-8"), null), Servlets.response(new Servlets.Sent()));
		// The given base name is kept and the original extension added, giving saved.txt.
		assertEquals("saved.txt", bean.getNewName());
		assertEquals("hello upload", new String(Files.readAllBytes(new File(to, "saved.txt").toPath()), "UTF-8"));
		FileBean stamped = files.upLoadFile(to.getPath(), Servlets.request(new HashMap(), null,
				"multipart/form-data; boundary=" + boundary, body.getBytes("UTF-8"), null), Servlets.response(new Servlets.Sent()));
		// Without a base name, the file is named with 24 digits, an underscore and the original
		// name, with the path removed.
		assertTrue(stamped.getNewName(), stamped.getNewName().matches("\\d{24}_report\\.txt"));

		Servlets.Sent sent = new Servlets.Sent();
		files.downLoad(bean.getNewPath(), "r 1.txt", Servlets.request(new HashMap()), Servlets.response(sent));
		assertEquals("hello upload", sent.body.toString("UTF-8"));
		// The space in the download name is sent as %20 in the header.
		assertEquals("attachment; filename=r%201.txt", sent.headers.get("Content-Disposition"));
	}

	@Test
	public void foldersAndFiles() throws Exception {
		String root = folder.getRoot().getPath();
		files.createFolder(root + "/d/e");
		try {
			// Creating a folder that already exists raises FileException.
			files.createFolder(root + "/d/e");
			fail("existing folder");
		} catch (FileException e) {
			// expected
		}
		files.writeTxt(root + "/d/e/t.txt", "one", false);
		files.writeTxt(root + "/d/e/t.txt", "two", true);
		// The expected text shows the written line and the appended line separated by an empty
		// line, with CRLF line endings.
		assertEquals("one\r\n\r\ntwo\r\n", files.readTxt(root + "/d/e/t.txt"));
		files.renameFile(root + "/d/e/", "t.txt", "u.txt");
		try {
			files.renameFile(root + "/d/e/", "missing.txt", "v.txt");
			fail("missing file");
		} catch (FileException e) {
			// expected
		}
		assertEquals(Arrays.asList("u.txt"), files.findDirectoryByfolder(root + "/d/e"));
		// The copy includes the subfolder e and its file.
		files.copy(root + "/d", root + "/c");
		assertTrue(new File(root + "/c/e/u.txt").isFile());
		files.compress(root + "/d", root + "/d.zip");
		ZipFile zip = new ZipFile(root + "/d.zip");
		assertTrue(zip.size() > 0);
		zip.close();
		files.deleteFolder(root + "/d");
		assertTrue(!new File(root + "/d").exists());
	}

	@Test
	public void reportsToPdfExcelAndHtml() throws Exception {
		// The table holds rows 1 ann and 2 bob; the report is compiled from the classpath into the
		// web folder.
		new DBHelper().execute(Arrays.asList("DROP TABLE IF EXISTS rpt", "CREATE TABLE rpt (ID INT, NAME VARCHAR(20))",
				"INSERT INTO rpt VALUES (1, 'ann')", "INSERT INTO rpt VALUES (2, 'bob')"));
		File web = folder.newFolder("web");
		JasperCompileManager.compileReportToFile(getClass().getResource("/rpt.jrxml").getPath(), new File(web, "rpt.jasper").getPath());
		Map parameters = new HashMap();
		// MINID 2 limits the report to bob.
		parameters.put("MINID", 2);

		Servlets.Sent pdf = print("pdf", web, parameters);
		assertTrue(pdf.body.toString("ISO-8859-1").startsWith("%PDF"));
		assertEquals("application/pdf", pdf.headers.get("Content-Type"));
		Servlets.Sent xls = print("EXCEL", web, parameters);
		assertEquals("application/vnd.ms-excel", xls.headers.get("Content-Type"));
		assertTrue(xls.body.size() > 0);
		Servlets.Sent html = print("HTML", web, parameters);
		// HTML output is written as a file in the web folder, and the response is redirected to
		// the display path.
		assertEquals("/rpt.html", html.redirect);
		String page = new String(Files.readAllBytes(new File(web, "rpt.html").toPath()), "UTF-8");
		assertTrue(page.contains("bob") && !page.contains("ann"));
		try {
			// An unknown file type is refused with IreportException.
			print("DOC", web, parameters);
			fail("unknown type");
		} catch (IreportException e) {
			// expected
		}
		new DBHelper().execute("DROP TABLE rpt");
		// more failed reports than the default pool holds connections (jdbc.maxActive)
		for (int i = 0; i < 21; i++) {
			try {
				print(new String[] { "pdf", "EXCEL", "HTML" }[i % 3], web, parameters);
				fail("the report's table is gone");
			} catch (IreportException e) {
				// expected
			}
		}
		assertEquals(1, new DBHelper().queryForList("select 1").size());
	}

	private Servlets.Sent print(String type, File web, Map parameters) throws IreportException {
		Servlets.Sent sent = new Servlets.Sent();
		// The web folder given to the request is where rpt.jasper is found and where rpt.html is
		// written.
		IreportByDatabaseHelper report = new IreportByDatabaseHelper(Servlets.request(new HashMap(), null, null, null, web.getPath()),
				Servlets.response(sent));
		report.setFileType(type);
		report.setJasperFilePath("rpt.jasper");
		report.setJasperDisplayPath("/rpt.html");
		report.setParameterMap(parameters);
		report.toPrint();
		return sent;
	}

	@Test
	public void cookies() {
		Servlets.Sent sent = new Servlets.Sent();
		CookieHelper.addCookie("user", "ann", 60, Servlets.response(sent));
		CookieHelper.addCookie("", "x", 60, Servlets.response(sent));
		// The cookie with an empty name is not added, so only user remains.
		assertEquals(1, sent.cookies.size());
		Cookie cookie = (Cookie) sent.cookies.get(0);
		assertEquals(60, cookie.getMaxAge());
		assertEquals("/", cookie.getPath());
		Cookie[] cookies = { new Cookie("a", "1"), cookie };
		// The cookie is found by name among several in the request; a request with no cookies
		// gives null.
		assertEquals("ann", CookieHelper.getCookie(Servlets.request(new HashMap(), cookies, null, null, null), "user"));
		assertEquals(null, CookieHelper.getCookie(Servlets.request(new HashMap()), "user"));
	}
}
