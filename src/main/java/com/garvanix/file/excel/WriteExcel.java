/*
 * Writes rows of text into one sheet of a jxl workbook at a path: the constructor opens the
 * workbook, add and addRedList fill it, and excute saves it. When isOld is set and the file
 * exists, the new workbook starts as a copy of the existing one, so its sheets are kept; otherwise
 * the file starts empty. Each getInstance call builds a new writer and replaces the shared static
 * instance, so callers should keep the object they get back. excute must come last because it
 * writes and then closes the workbook, and readLine always throws.
 */
package com.garvanix.file.excel;

import com.garvanix.commons.Validate;
import com.garvanix.exception.FileException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.log4j.Logger;

/**
 * WriteExcel
 */
class WriteExcel implements ExcelBean, IExcelContants {

    private Logger logger = Logger.getLogger(WriteExcel.class.getName());

    /**
     * Set once by the constructor and used by every later add, addRedList and excute call.
     */
    WritableWorkbook workbook;
    WritableSheet sheet;

    private static WriteExcel instance;

    /**
     * WriteExcel
     *
     * @param path
     * @param sheetName
     * @param sheetNum
     * @param isOld
     * @throws Exception
     */
    private WriteExcel(String path, String sheetName, int sheetNum, boolean isOld) throws Exception {
        try {
            Workbook wb = null;
            if (isOld) {
                // 当前文件存在
                if (new File(path).isFile()) {
                    // The existing file is read first and passed as the template, so
                    // createWorkbook copies its sheets into the writable workbook aimed at the
                    // same path.
                    wb = Workbook.getWorkbook(new File(path));
                    workbook = Workbook.createWorkbook(new File(path), wb);
                    // 原工作簿已复制，关闭它
                    wb.close();
                } else {
                    workbook = Workbook.createWorkbook(new File(path));
                }
            } else {
                workbook = Workbook.createWorkbook(new File(path));
            }
            sheetNum = Integer.valueOf(Validate.isNullToDefault(sheetNum, "0").toString());
            // createSheet inserts a new sheet at index sheetNum; for example, 0 places it before
            // any copied sheets.
            sheet = workbook.createSheet(sheetName, sheetNum);
        } catch (IOException e) {
            logger.error(e);
            throw new FileException(e);
        }
    }

    /**
     * getInstance
     *
     * @param path
     * @param sheetName
     * @param isOld
     * @return
     * @throws FileException
     */
    static synchronized WriteExcel getInstance(String path, String sheetName, boolean isOld) throws FileException {
        try {
            // Sheet number 0 puts the new sheet first.
            instance = new WriteExcel(path, sheetName, 0, isOld);
        } catch (Exception e) {
            // Any failure in the constructor, including jxl errors other than IOException, is
            // wrapped here as a FileException.
            throw new FileException(e);
        }
        return instance;
    }

    /**
     * getInstance
     *
     * @param path
     * @param sheetName
     * @param sheetNum
     * @param isOld
     * @return
     * @throws FileException
     */
    static synchronized WriteExcel getInstance(String path, String sheetName, int sheetNum, boolean isOld) throws FileException {
        try {
            instance = new WriteExcel(path, sheetName, sheetNum, isOld);
        } catch (Exception e) {
            throw new FileException(e);
        }
        return instance;
    }

    /**
     * readLine
     *
     * @param row
     * @return
     * @throws FileException
     */
    @Override
    public String[] readLine(int row) throws FileException {
        throw new FileException("禁止调用此方法");
    }

    /**
     * add
     *
     * @param row
     * @param values
     * @throws FileException
     */
    @Override
    public void add(int row, String... values) throws FileException {
        try {
            // Rows are zero-based, and a negative row is rejected before any cell is written.
            if (row < 0) {
                logger.error("excel表格从第0行开始输出");
                throw new FileException("excel表格从第0行开始输出");
            }
            for (int i = 0; i < values.length; i++) {
                String value = values[i];

                // Each cell gets its own Times font and format object.
                WritableFont font = new WritableFont(WritableFont.TIMES);
                // 第i列，第row行，后面基本与此一致
                Label label = new Label(i, row, Validate
                        .isNullToDefault(value, "").toString(),
                        new WritableCellFormat(font));

                // The column is the position in values, so values[0] lands in column 0 of the
                // given row.
                sheet.addCell(label);
            }

        } catch (RowsExceededException e) {
            logger.error(e);
            throw new FileException(e);
        } catch (WriteException e) {
            logger.error(e);
            throw new FileException(e);
        }
    }

    /**
     * addRedList
     *
     * @param redList
     * @throws FileException
     */
    @Override
    public void addRedList(List redList) throws FileException {

        // Each entry must be an int[] of {row, column}. A non-array or a length other than 2 ends
        // the loop with FileException, and cells recoloured by earlier entries stay red.
        for (int i = 0; i < redList.size(); i++) {
            int[] reds;
            try {
                reds = (int[]) redList.get(i);
                if (reds.length != 2) {
                    throw new Exception();
                }
            } catch (Exception e) {
                logger.error("请输入两列的int数组" + e);
                throw new FileException("请输入两列的int数组" + e);
            }
            try {
                WritableFont font = new WritableFont(WritableFont.TIMES);
                font.setColour(Colour.RED);

                // getWritableCell takes the column first and then the row, hence reds[1] before
                // reds[0]; for example, {3, 1} recolours column 1 of row 3.
                WritableCell writableCell = sheet.getWritableCell(reds[1],
                        reds[0]);
                // The cell's whole format is replaced by one with a red Times font.
                writableCell.setCellFormat(new WritableCellFormat(font));
            } catch (Exception e) {
                logger.error("请输入两列的int数组值在表格中不存在" + e);
                throw new FileException("请输入两列的int数组值在表格中不存在" + e);
            }
        }
    }

    /**
     * excute
     *
     */
    @Override
    public void excute() throws FileException {
        try {
            // write saves everything added so far to the path, and close then releases the
            // workbook, so no add or addRedList call should follow.
            workbook.write();
            workbook.close();
        } catch (IOException e) {
            logger.error(e);
            throw new FileException(e);
        } catch (WriteException e) {
            logger.error(e);
            throw new FileException(e);
        }
    }

}
