/*
 * Displays a grid of smiley images inside a form item and lets the user move a selection rectangle
 * across it. The constructor starts a loader thread that reads every image path from SmileyTable.
 * It records each image's size and position in imageBounds and each row's extent in rowRanges, but
 * stores images in loadedImages only until the layout passes the item's height. paint blocks on
 * the item's monitor until the loader clears loading, then works out which rows fit, loads any
 * missing images in view and draws them shifted up by the first visible row's top. Key traversal
 * updates selectedIndex, selectedRow and selectedOffset, which the next paint reads.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideShowItem extends CustomItem
{
    /**
     * True until the loader reaches an image whose row starts at or beyond the item's height, or
     * finishes all images; paint waits on the item's monitor while it is set.
     */
    private volatile boolean       loading;
    private final int              imageCount; /*图片总数*/
    private final int[]            imageCodes; /**Smiley code编码*/
    private final String[]         imagePaths;
    private final String[]         imageNames;
    /**
     * One entry per image, filled by the loader as {width, height, x, y}, where x and y are the
     * top-left drawing position before vertical scrolling.
     */
    private final int[][]          imageBounds; /*图片边界*/
    /**
     * Holds images in index order, so position i holds image i; the loader fills a prefix and
     * loadVisibleImages appends the rest on demand.
     */
    private volatile Vector        loadedImages; /*已加载图片集合*/
    /**
     * One int[5] per row, top to bottom: first image index, image count, top y, used width and
     * height including gaps.
     */
    private volatile Vector        rowRanges;
    /**
     * Subtracted on both sides of width and height to give the space that rows are fitted into.
     */
    private final int              padding;

    private int                    width;
    private int                    height;
    private final int              backgroundColor;
    private final int              foregroundColor;
    /**
     * Gap on each side of every image, so an image takes its width or height plus twice this
     * value.
     */
    private final int              spacing;

    private int                    selectedIndex;
    private int                    firstVisibleIndex;
    private int                    lastVisibleIndex;
    /**
     * The selection's row and its column within that row; the column is kept across up and down
     * moves so the selection stays roughly vertically aligned.
     */
    private int                    selectedRow;
    private int                    selectedOffset;
    /**
     * Visible window of rows; -1 in either field marks that end for updateVisibleRange to
     * recompute from the other end.
     */
    private int                    firstVisibleRow;
    private int                    lastVisibleRow;
    /**
     * Set by the first traverse call, which only takes focus; later calls move the selection.
     */
    private boolean                focused;

    public PickerListener          listener;
     
    public SlideShowItem(String title, int width, int height) {
        super(title);
        backgroundColor = 0xFFFFFF;
        foregroundColor = 0;
        loading = true;
        padding = 10;
        spacing = 3;
        selectedIndex = 0;
        firstVisibleIndex = 0;
        lastVisibleIndex = 0;
        selectedRow = 0;
        selectedOffset = 0;
        firstVisibleRow = 0;
        lastVisibleRow = -1;
        focused = false;
        this.width = width;
        this.height = height;
        
        imageCodes = SmileyTable.getSmileyCodes();
        imageCount = imageCodes.length;
        imageNames = SmileyTable.getSmileyTextCodes();
        imagePaths = SmileyTable.getSmileyPaths();
        
        imageBounds = new int[imageCount][]; //配置记录图片边界数组
        
        synchronized (this) {
            rowRanges = new Vector();
            loadedImages = new Vector();
        }
        
        // The anonymous thread starts itself in its instance initializer, so loading runs
        // alongside everything else from construction on.
        new Thread() {
            private boolean finished;
            
            {
                finished = false;

                try {
                    start(); //启动这个线程
                }
                catch (IllegalThreadStateException itse) {
                    throw new RuntimeException(itse.getMessage());
                }
            }

            public final void run() {
                int row = 0;  
                int rowHeight = 0;
                int rowWidth = 0;
                int rowFirstItemIndex = 0;    
                int rowItemCount = 0; //当前行图片数
                int heightAccumulator = 0;
                // The image index is "row"; an image that fails to load is laid out as a blank 1x1
                // image, so every index gets its bounds.
                for (long l = 1L; l <= getImageCount(SlideShowItem.this); l++){
                     Image image; //图片实例化对象
                     try {
                    	 //创建图片
                    	 image = Image.createImage(getImagePaths(SlideShowItem.this)[row]);
                     }
                     catch (IOException ioe) {
                         image = Image.createImage(1, 1);
                     }
                     // Images are kept only while the current row's top is above the item's
                     // height. The first image past that point releases paint through markLoaded,
                     // while layout of the remaining bounds goes on and their images are loaded
                     // later by loadVisibleImages.
                     if (heightAccumulator < getItemHeight(SlideShowItem.this)){
                         getLoadedImages(SlideShowItem.this).addElement(image);
                     }
                     else {
                         markLoaded();
                     }

                     //记录下图片的宽高信息到边界数组中
                     getImageBounds(SlideShowItem.this)[row] = new int[4];
                     getImageBounds(SlideShowItem.this)[row][0] = image.getWidth();
                     getImageBounds(SlideShowItem.this)[row][1] = image.getHeight();

                     //当一行放不下了
                     if (getImageBounds(SlideShowItem.this)[row][0] + rowWidth +
                         getSpacing(SlideShowItem.this) * 2 >
                         getContentWidth(SlideShowItem.this)) {
                    	 
                         // Reached when the image plus its two gaps would overflow the content
                         // width; the finished row is recorded and a new row starts at this image.
                         // Example: width 176 gives 156, spacing 3, so 20-pixel images take 26
                         // each; six fit (the sixth ends exactly at 156), and the seventh gives
                         // 20+156+6=182 and wraps.
                         synchronized (this) {
                        	//记录每一行信息  １：rowFirstItemIndex ２：rowItemCount ３：heightAccumulator ４： rowWidth ５：rowHeight
                             getRowRanges(SlideShowItem.this).addElement(
                                 new int[] {rowFirstItemIndex, rowItemCount,
                                 heightAccumulator, rowWidth, rowHeight});
                             
                             rowWidth = 0; //将行宽度设为0
                             heightAccumulator += rowHeight;//总高度＋＝行高度
                             rowHeight = 0;//将行高度设为0
                             rowItemCount = 0; //当前行图片数设为0
                             rowFirstItemIndex = row; //每一行第一个图片索引值
                         }
                     }

                     //记录图片位置并累加行宽
                     getImageBounds(SlideShowItem.this)[row][2] = rowWidth + getSpacing(SlideShowItem.this);
                     // y is the current row's top plus the gap; rowWidth then grows by the image
                     // width and both gaps.
                     getImageBounds(SlideShowItem.this)[row][3] = heightAccumulator + getSpacing(SlideShowItem.this);
                     rowWidth += getSpacing(SlideShowItem.this) * 2 + getImageBounds(SlideShowItem.this)[row][0];
                     rowItemCount++;

                     // Row height is the tallest image in the row plus both gaps.
                     if (rowHeight < getImageBounds(SlideShowItem.this)[row][1] + getSpacing(SlideShowItem.this) * 2) {
                         rowHeight = getImageBounds(SlideShowItem.this)[row][1] + getSpacing(SlideShowItem.this) * 2;
                     }
                     row++;//下一个图片图像
                }

                // The last row is recorded after the loop, since inside it only an overflowing
                // image triggers a record.
                synchronized (this) {
                    getRowRanges(SlideShowItem.this).addElement(
                        new int[] {rowFirstItemIndex, rowItemCount,
                        heightAccumulator, rowWidth, rowHeight});
                }

                synchronized (SlideShowItem.this) {
                    // If the whole layout is taller than the item and loading is still set, paint
                    // is released here; markLoaded below clears the flag anyway unless it already
                    // ran.
                    if (heightAccumulator + rowHeight > getItemHeight(SlideShowItem.this) &&
                        isLoading(SlideShowItem.this)) {
                        setLoading(SlideShowItem.this,false);
                        SlideShowItem.this.notify();
                    }
                }

                markLoaded();
                System.gc();
            }

            //表情加载结束
            private void markLoaded() {
                // The finished flag makes the release happen once, whether it comes from the
                // height check or from the end of run.
                if (finished) {
                    return;
                }

                finished = true;

                synchronized (SlideShowItem.this) {
                    setLoading(SlideShowItem.this, false);
                    SlideShowItem.this.notify();
                }
            }
        };
    }

    
    /*得到当前选择表情名称*/
    public final String getCurrentName() {
        // selectedIndex stays within 0 to imageCount-1 because selectNext and selectPrevious wrap
        // around.
        return imageNames[selectedIndex];
    }

    /*得到表情内容高度*/
    public final int getMinContentHeight() {
        return height;
    }

    /*得到表情内容宽度*/
    public final int getMinContentWidth() {
        return width;
    }

    public final void keyPressed(int keyCode) {
        // The fire key reports activation to the listener when one is set; other keys are ignored
        // here.
        if(getGameAction(keyCode) == Canvas.FIRE && listener != null)//FIRE表示选择键
        {
             listener.itemActivated();
        }
    }

    public final void traverseOut() {
        focused = false;
    }

    public final boolean traverse(int direction,
                                  int viewportWidth,
                                  int viewportHeight,
                                  int[] visRect_inout) {
        // The first traversal into the item only takes focus. After that every direction is
        // consumed and true is returned, so focus stays inside the item; visRect_inout is left
        // unchanged.
        if (!focused){
            focused = true;
            return true;
        }
        else {
            if (direction == Canvas.UP){
                moveUp();
            }
            else if (direction == Canvas.DOWN){
                moveDown();
            }
            else if (direction == Canvas.RIGHT) {
                selectNext();
            }
            else if (direction == Canvas.LEFT) {
                selectPrevious();
            }

            repaint();

            return true;
        }
    }

    public final int getPrefContentHeight(int unusedWidth) {
        return height;
    }

    public final int getPrefContentWidth(int unusedHeight) {
        return width;
    }

    /*paint方法*/
    public final void paint(Graphics g, int w, int h) {
        g.setColor(backgroundColor);//设置背景色
        g.fillRect(0, 0, w, h); //填充背景
        g.setColor(foregroundColor);

        //若正在加载图片则等待
        synchronized (this) {
            // wait releases the monitor so the loader can take it, clear loading and notify.
            while (loading) {
                try {
                    this.wait(); //等待
                }
                catch (InterruptedException ie) {
                    throw new RuntimeException(ie.getMessage());
                }
            }
        }

        updateVisibleRange();//更新显示的范围
        loadVisibleImages();//加载可见Image  
        
        // offsetY is the top of the first visible row, so rows above the window scroll off; with
        // 26-pixel rows and firstVisibleRow 2, everything moves up 52.
        int offsetY = 0;
        if (firstVisibleRow > 0){
            offsetY = getRowRange(firstVisibleRow)[2];
        }
        for (int x = firstVisibleIndex; x <= lastVisibleIndex; x++){
            // Images not yet in loadedImages are skipped. Vector positions match image indices,
            // since images are appended in index order.
            if (x >= loadedImages.size() || x < 0) {
                continue;
            }

            g.drawImage((Image) loadedImages.elementAt(x),imageBounds[x][2], imageBounds[x][3] - offsetY, 0);
        }

        // The rectangle outlines the selected image's own width and height, without the
        // surrounding gaps.
        g.drawRect(imageBounds[selectedIndex][2],
                   imageBounds[selectedIndex][3] - offsetY,
                   imageBounds[selectedIndex][0],
                   imageBounds[selectedIndex][1]);
        System.gc();
    }

    /*得到可用显示宽度*/
    private int availableWidth() {
        return width - (padding * 2);
    }

    /*得到可用显示高度*/
    private int availableHeight() {
        return height - (padding * 2);
    }

    private void moveUp() {
        selectedRow--;
        moveToRow();
    }

    private void moveDown() {
        selectedRow++;
        moveToRow();
    }

    /**
     * Moving left from index 0 wraps to the last image; findRowForSelection then finds its row and
     * column.
     */
    private void selectPrevious() {
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = imageCodes.length - 1;
        }
        findRowForSelection();
    }

    private void selectNext() {
        selectedIndex++;
        if (selectedIndex >= imageCodes.length) {
            selectedIndex = 0;
        }
        findRowForSelection();
    }

    private synchronized int[] getRowRange(int index) {
        return (int[]) rowRanges.elementAt(index);
    }

    /*得到矩阵行数*/
    private synchronized int getRowCount() {
        return rowRanges.size();
    }

    /*更新可显示的范围*/
    private void updateVisibleRange() {
        // Runs from paint after loading. It refreshes selectedOffset, then shifts the window only
        // when the selected row lies outside it.
        int rowCount = getRowCount();
        int[] range = getRowRange(selectedRow);

        // The column is updated only when the selected index falls inside the selected row.
        if (range[0] + range[1] > selectedIndex){
           selectedOffset = selectedIndex - range[0];
        }

        // A selected row above the window anchors the top there, and one below anchors the bottom;
        // the opposite end is set to -1 and filled in below.
        if (firstVisibleRow > selectedRow) {
            firstVisibleRow = selectedRow;
            lastVisibleRow = -1;
        }else if (lastVisibleRow < selectedRow && lastVisibleRow != -1){
        	lastVisibleRow = selectedRow;
        	firstVisibleRow = -1;
        }

        int totalHeight = 0;
        // Rows are added from the anchored end until their summed height exceeds availableHeight.
        // Example: height 120 gives 100, and 26-pixel rows sum to 26, 52, 78, 104, so a window
        // starting at row 0 ends at row 2.
        if (firstVisibleRow == -1){
            firstVisibleRow = 0;
            for (int x = lastVisibleRow; x >= 0; x--){
                totalHeight += getRowRange(x)[4];
                if (totalHeight > availableHeight()){
                    firstVisibleRow = x + 1;
                    break;
                }
            }
        }
        else if (lastVisibleRow == -1){
            lastVisibleRow = rowCount - 1;
            for (int x = firstVisibleRow; x < rowCount; x++){
                totalHeight += getRowRange(x)[4];
                if (totalHeight > availableHeight()){
                    lastVisibleRow = x - 1;
                    break;
                }
            }
        }

        // Visible images run from the first image of the top row to the last image of the bottom
        // row.
        firstVisibleIndex = getRowRange(firstVisibleRow)[0];
        lastVisibleIndex = getRowRange(lastVisibleRow)[0] +
            getRowRange(lastVisibleRow)[1] - 1; //从第一个显示图片到最后一个显示图片
    }

    private void moveToRow() {
        int rowCount = getRowCount();

        // Moving past the last row wraps to row 0 and anchors the window top; moving above row 0
        // wraps to the last row and anchors the window bottom.
        if (selectedRow >= rowCount) {
            selectedRow = 0;
            firstVisibleRow = 0;
            lastVisibleRow = -1;
        }
        else if (selectedRow < 0) {
            selectedRow = rowCount - 1;
            firstVisibleRow = -1;
            lastVisibleRow = selectedRow;
        }

        int[] range = getRowRange(selectedRow);

        // On a shorter row the column is cut to that row's last image, so column 5 moved onto a
        // two-image row becomes 1, and the cut column is kept for later moves.
        if (range[1] <= selectedOffset){
            selectedOffset = range[1] - 1;
        }

        selectedIndex = range[0] + selectedOffset;
    }


    private void findRowForSelection() {
        int rowCount = getRowCount();

        // Rows cover image indices in order, so the first row whose end index exceeds
        // selectedIndex contains it.
        for (int j = 0; j < rowCount; j++) {
            int[] range = getRowRange(j);

            if (range[0] + range[1] > selectedIndex) {
                selectedRow = j;
                selectedOffset = selectedIndex - range[0];
                break;
            }
        }

        if (selectedRow >= rowCount) {
            selectedRow = 0;
            firstVisibleRow = 0;
            lastVisibleRow = -1;
        }
        else if (selectedRow < 0) {
            selectedRow = rowCount - 1;
            firstVisibleRow = -1;
            lastVisibleRow = selectedRow;
        }
    }

    /*加载可见图片*/
    private void loadVisibleImages() {
        // Missing images are appended in index order up to the last one in view, so Vector
        // positions keep matching image indices. This fills the gap left by the loader, which
        // stopped storing images past the item's height.
        for (int x = loadedImages.size(); x <= lastVisibleIndex; x++) {
            if (x >= loadedImages.size()) {
                Image image;
                try {
                    image = Image.createImage(imagePaths[x]);
                }
                catch (IOException ioe) {
                    image = Image.createImage(1, 1);
                }
                loadedImages.addElement(image);
            }
        }
    }
    
    /*返回图片的总数量*/
   private static int getImageCount(SlideShowItem x) {
       // These static accessors let the loader thread read and set the item's fields.
       return x.imageCount;
   }
      /* 得到图片文件路径数组 */
   private static String[] getImagePaths(SlideShowItem x) {
       return x.imagePaths;
   }

   private static int getItemHeight(SlideShowItem x) {
       return x.height;
   }
    
   /*返回已加载图片*/
   private static Vector getLoadedImages(SlideShowItem x) {
	   return x.loadedImages;
   }
   
  /* 得到边界*/
   private static int[][] getImageBounds(SlideShowItem x) {
       return x.imageBounds;
   }
   
   /*得到间距数*/
   private static int getSpacing(SlideShowItem x) {
       return x.spacing;
   }

   /*得到可用Content的宽度*/
   private static int getContentWidth(SlideShowItem x) {
       return x.availableWidth();
   }
   
   private static Vector getRowRanges(SlideShowItem x) {
       return x.rowRanges;
   }
   
  
   /*若正在加载图片则返回true*/
   private static boolean isLoading(SlideShowItem x) {
       return x.loading;
   }
   
   /*设置表情加载标志*/
   private static boolean setLoading(SlideShowItem x,boolean z) {
       x.loading = z;
       return z;
   }
}
