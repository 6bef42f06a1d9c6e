// Starts the app's servers on this machine: Parse Server (config.json) at /parse and the YouTube
// search stand-in at /youtube/v3.
const express = require('express');
const { ParseServer } = require('parse-server');
const config = require('./config.json');

async function main() {
  const parseServer = new ParseServer(config);
  await parseServer.start();
  const app = express();
  app.use('/parse', parseServer.app);
  app.use('/youtube/v3', require('./youtube'));
  app.listen(config.port, 'localhost', () => console.log(`listening on localhost:${config.port}`));
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
