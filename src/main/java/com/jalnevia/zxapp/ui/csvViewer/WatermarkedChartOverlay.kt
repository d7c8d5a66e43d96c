/*
 * JFreeChart overlay that paints a watermark image, read from the given stream, over a chart
 * panel, either tiled across the whole panel or once in its centre. paintOverlay chooses the
 * layout from repeatedOrCenter and works out each 380 by 50 pixel target cell. drawImage scales
 * the image to fit a cell while keeping its aspect ratio, centres it there and draws it at 0.8
 * alpha. Both flags are public mutable state that callers set, and nothing is drawn while enable
 * is false or when ImageIO finds no readable image in the stream.
 */
package com.jalnevia.zxapp.ui.csvViewer

import java.awt.AlphaComposite
import java.awt.Color
import java.awt.Graphics2D
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.InputStream

import javax.imageio.ImageIO

import kotlin.math.min

import org.jfree.chart.ChartPanel
import org.jfree.chart.panel.AbstractOverlay
import org.jfree.chart.panel.Overlay

class WatermarkedChartOverlay(watermarkInputStream: InputStream) :
        AbstractOverlay(), Overlay {

    /**
     * True tiles the watermark over the whole panel and false draws one centred copy; it starts as
     * false.
     */
    var repeatedOrCenter = false
    /**
     * Master switch, off by default, so a new overlay paints nothing until this is set to true.
     */
    var enable = false

    // Load watermark image
    private val watermarkImage: BufferedImage? = ImageIO.read(watermarkInputStream)

    override fun paintOverlay(g2: Graphics2D, chartPanel: ChartPanel) {
        if (!enable) return

        // Every watermark is fitted into a cell of this size, whichever layout is chosen.
        val imageWidth = 380

        val imageHeight = 50

        watermarkImage?.let { watermarkImage ->
            if (repeatedOrCenter) {
                // Repeatedly draw watermark images
                var x = 0
                // Tiles start at the top-left corner, and the last column and row may reach past
                // the panel edge, which is why allowOutSide is true here.
                while (x < chartPanel.width) {
                    var y = 0
                    while (y < chartPanel.height) {

                        drawImage(
                            g2,
                            chartPanel,
                            x,
                            y,
                            w = imageWidth,
                            h = imageHeight,
                            allowOutSide = true
                        )
                        y += imageHeight
                    }
                    x += imageWidth
                }
            } else {
                // Draw a semi-transparent watermark image in the chart center area
                val x = chartPanel.width - imageWidth
                val y = chartPanel.height - imageHeight
                // Halving the spare space centres the cell: a 1000 by 600 panel leaves 620 by 550,
                // so the cell starts at 310, 275.
                drawImage(
                    g2,
                    chartPanel,
                    x / 2,
                    y / 2,
                    w = imageWidth,
                    h = imageHeight,
                    allowOutSide = false
                )
            }
        }

    }

    /**
     * Draws the loaded image fitted into a w by h area whose top-left corner is x, y. With
     * allowOutSide false, the area is first cut down to the part of the panel to the right of and
     * below x, y.
     */
    private fun drawImage(
        g2: Graphics2D,
        chartPanel: ChartPanel,
        x: Int,
        y: Int,
        w: Int,
        h: Int,
        allowOutSide: Boolean
    ) {
        watermarkImage?.let { watermarkImage ->
            val width = watermarkImage.width

            val height = watermarkImage.height

            var areaWidth: Int
            var areaHeight: Int
            if (allowOutSide) {
                areaWidth = w
                areaHeight = h
            } else {
                // Example: with x at 310 in a 600-wide panel, the width becomes min(290, 380) =
                // 290.
                areaWidth = min(chartPanel.width - x, w)
                areaHeight = min(chartPanel.height - y, h)
            }

            // Fit the image into the area while keeping its aspect ratio
            val scale = min(areaWidth.toFloat() / width, areaHeight.toFloat() / height)

            // Example: a 760 by 50 image in a 380 by 50 area gives scale min(0.5, 1.0) = 0.5, so
            // it is drawn 380 by 25.
            val scaledWidth = (width * scale).toInt()
            val scaledHeight = (height * scale).toInt()

            // The leftover space is split evenly, so in that example offsetY is (50 - 25) / 2 = 12
            // and the image sits in the vertical middle of the cell.
            val offsetX = (areaWidth - scaledWidth) / 2
            val offsetY = (areaHeight - scaledHeight) / 2

            // Set the image transparency
            g2.composite =
                    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f)

            // Set the color of the image
            g2.color = Color.LIGHT_GRAY

            // Draw the watermark image
            val transform = AffineTransform()

            // Translating before scaling keeps the offset in panel pixels, while the scale applies
            // only to the image's own coordinates.
            transform.translate((x + offsetX).toDouble(), (y + offsetY).toDouble())

            transform.scale(scale.toDouble(), scale.toDouble())
            g2.drawImage(watermarkImage, transform, chartPanel)
        }
    }
}
