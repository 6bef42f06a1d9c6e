// Stand-in for YouTube's search API (GET <base>/search), answered from youtube-videos.json: a
// channel's videos newest first, maxResults a page, with a nextPageToken while more remain. As the
// real API does, a request without a key is refused with 400.
const express = require('express');
const solidPng = require('./png');
const videos = require('./youtube-videos.json');

const router = express.Router();

router.get('/search', (req, res) => {
  const { key, channelId, maxResults, pageToken } = req.query;
  if (!key) {
    return res.status(400).json({ error: { code: 400, message: 'The request is missing a valid API key.' } });
  }
  const channelVideos = videos
    .filter((video) => video.channelId === channelId)
    .sort((a, b) => b.publishedAt.localeCompare(a.publishedAt));
  const pageSize = Math.min(Math.max(parseInt(maxResults, 10) || 5, 0), 50);
  // A page token is the position of the page's first video.
  const start = pageToken ? parseInt(Buffer.from(pageToken, 'base64url').toString(), 10) || 0 : 0;
  const page = channelVideos.slice(start, start + pageSize);
  const base = `${req.protocol}://${req.get('host')}${req.baseUrl}`;
  const body = {
    kind: 'youtube#searchListResponse',
    pageInfo: { totalResults: channelVideos.length, resultsPerPage: pageSize },
    items: page.map((video) => ({
      kind: 'youtube#searchResult',
      id: { kind: 'youtube#video', videoId: video.videoId },
      snippet: {
        publishedAt: video.publishedAt,
        channelId: video.channelId,
        title: video.title,
        thumbnails: { high: { url: `${base}/thumbnails/${video.videoId}.png`, width: 480, height: 360 } },
      },
    })),
  };
  if (start + pageSize < channelVideos.length) {
    body.nextPageToken = Buffer.from(String(start + pageSize)).toString('base64url');
  }
  res.json(body);
});

router.get('/thumbnails/:name', (req, res) => {
  res.type('png').send(solidPng([183, 28, 28]));
});

module.exports = router;
